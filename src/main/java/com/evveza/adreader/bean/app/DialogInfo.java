package com.evveza.adreader.bean.app;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * How many times each popup dialog was shown, per day. Stored as JSON in the app settings.
 */
public class DialogInfo {
    @SerializedName("dialogList")
    private List<DialogListBean> dialogList;

    public List<DialogListBean> getDialogList() {
        return dialogList;
    }

    public void setDialogList(List<DialogListBean> dialogList) {
        this.dialogList = dialogList;
    }

    /** One dialog's show count on one day. */
    public static class DialogListBean {
        @SerializedName("id")
        private int id;
        @SerializedName("count")
        private int count;
        /** The day of the count, as TextUtil.DateHelper.today() writes it. */
        @SerializedName("date")
        private String date;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
