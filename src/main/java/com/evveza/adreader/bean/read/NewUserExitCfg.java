package com.evveza.adreader.bean.read;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Books offered when a new user leaves the app, grouped by how long the user has used the app, with the caps on
 * how often the offer shows. A count of -1 means no cap.
 */
public class NewUserExitCfg {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    /** Shows per day; -1 for no cap. */
    @SerializedName("singleDayCounts")
    private int singleDayCounts;
    /** Shows in all for this config id; -1 for no cap. */
    @SerializedName("totalCounts")
    private int totalCounts;
    /** How often one book may be exposed before it is skipped. */
    @SerializedName("manExposeCnt")
    private int manExposeCnt;
    @SerializedName("list")
    private List<ListBeanX> list;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getSingleDayCounts() {
        return singleDayCounts;
    }

    public int getTotalCounts() {
        return totalCounts;
    }

    public int getManExposeCnt() {
        return manExposeCnt;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    /** A group of books for users whose use time lies between startMin and endMin minutes. */
    public static class ListBeanX {
        /** Position of the next book to offer; kept while the app runs, not part of the JSON. */
        public transient int lastIndex;
        @SerializedName("startMin")
        private int startMin;
        @SerializedName("endMin")
        private int endMin;
        @SerializedName("list")
        private List<ListBean> list;

        public int getStartMin() {
            return startMin;
        }

        public int getEndMin() {
            return endMin;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** One offered book or activity. type 1 is a book sheet (style 2 shows three books), type 2 a dialog. */
        public static class ListBean {
            @SerializedName("type")
            private int type;
            @SerializedName("style")
            private int style;
            @SerializedName("bookId")
            private int bookId;
            @SerializedName("bookName")
            private String bookName;
            @SerializedName("authorName")
            private String authorName;
            @SerializedName("copyrightName")
            private String copyrightName;
            @SerializedName("imageUrl")
            private String imageUrl;
            @SerializedName("firstChapterId")
            private String firstChapterId;
            @SerializedName("jumpUrl")
            private String jumpUrl;
            /** Activity id; 0 when the entry is a plain book. */
            @SerializedName("actId")
            private int actId;
            /** 1 when the entry was picked by hand, otherwise recommended. */
            @SerializedName("source")
            private int source;

            public int getType() {
                return type;
            }

            public int getStyle() {
                return style;
            }

            public int getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getAuthorName() {
                return authorName;
            }

            public String getCopyrightName() {
                return copyrightName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getFirstChapterId() {
                return firstChapterId;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public int getActId() {
                return actId;
            }

            public int getSource() {
                return source;
            }
        }
    }
}
