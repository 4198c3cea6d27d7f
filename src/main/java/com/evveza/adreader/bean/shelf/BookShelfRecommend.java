package com.evveza.adreader.bean.shelf;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Books recommended by the shelf API, keyed in the JSON by request type: "5" holds the recommendation popups,
 * "6" the new-user recommendation.
 */
public class BookShelfRecommend {
    @SerializedName("5")
    private List<_$5Bean> _$5;
    @SerializedName("6")
    private _$6Bean _$6;

    public List<_$5Bean> get_$5() {
        return _$5;
    }

    public _$6Bean get_$6() {
        return _$6;
    }

    /** One recommendation popup: how often it may show per day, on which tabs, and its books. */
    public static class _$5Bean {
        @SerializedName("id")
        private int id;
        /** Shows per day. */
        @SerializedName("popCount")
        private int popCount;
        /** Tab positions ("1", "2", ...) the popup may show on, e.g. "1,3". */
        @SerializedName("popPosition")
        private String popPosition;
        @SerializedName("list")
        private List<ListBeanXXX> list;

        public int getId() {
            return id;
        }

        public int getPopCount() {
            return popCount;
        }

        public String getPopPosition() {
            return popPosition;
        }

        public List<ListBeanXXX> getList() {
            return list;
        }

        /** A recommended book. */
        public static class ListBeanXXX {
            /** True to open the reader directly instead of the book's shelf entry. */
            @SerializedName("isReadDirect")
            public boolean isReadDirect;
            @SerializedName("type")
            private int type;
            @SerializedName("bookId")
            private int bookId;
            @SerializedName("bookName")
            private String bookName;
            @SerializedName("bookCover")
            private String bookCover;
            @SerializedName("author")
            private String author;
            @SerializedName("copyrightName")
            private String copyrightName;
            @SerializedName("source")
            private String source;
            @SerializedName("tips")
            private String tips;
            @SerializedName("firstChapterId")
            private String firstChapterId;
            @SerializedName("jumpUrl")
            private String jumpUrl;

            public int getType() {
                return type;
            }

            public int getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getBookCover() {
                return bookCover;
            }

            public String getAuthor() {
                return author;
            }

            public String getCopyrightName() {
                return copyrightName;
            }

            public String getSource() {
                return source;
            }

            public String getTips() {
                return tips;
            }

            public String getFirstChapterId() {
                return firstChapterId;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }
        }
    }

    /** The new-user recommendation. */
    public static class _$6Bean {
        @SerializedName("list")
        private List<ListBeanXXXX> list;

        public List<ListBeanXXXX> getList() {
            return list;
        }

        /** A book recommended to a new user. */
        public static class ListBeanXXXX {
            @SerializedName("bookId")
            private int bookId;
            @SerializedName("bookName")
            private String bookName;
            @SerializedName("jumpUrl")
            private String jumpUrl;

            public int getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }
        }
    }
}
