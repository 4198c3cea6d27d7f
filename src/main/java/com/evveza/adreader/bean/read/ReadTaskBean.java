/*
 * Holds the reading-task payload that Gson fills from JSON, with the per-step entries nested under
 * readAge.list, and turns it into the ReadTaskModel list the ReadTaskProvider interface asks for.
 * Fields on the outer bean, ReadAgeBean and ListBean are filled by deserialization or the setters.
 * getTaskList is the one place that reads them back into another shape, copying only each entry's
 * duration and status and keeping list order. Each call builds a fresh list, so callers may change
 * it without touching this bean.
 */
package com.evveza.adreader.bean.read;

import com.google.gson.annotations.SerializedName;

import app.base.module.read.task.model.ReadTaskModel;
import app.base.module.read.task.model.ReadTaskProvider;

import java.util.ArrayList;
import java.util.List;

// 阅读任务
public class ReadTaskBean implements ReadTaskProvider {
    /**
     * This top-level dailyReadAge is its own JSON key; ReadAgeBean has a separate field of the
     * same name read from the nested object, and nothing keeps the two in step.
     */
    @SerializedName("dailyReadAge")
    private int dailyReadAge;
    /**
     * Kept as the raw int from JSON; no code here reads its value, and it is 0 when the key is
     * absent.
     */
    @SerializedName("isWatchedVideo")
    private int isWatchedVideo;
    /**
     * Null when the JSON has no readAge object; getTaskList checks for that before use.
     */
    @SerializedName("readAge")
    private ReadAgeBean readAge;

    public int getDailyReadAge() {
        return dailyReadAge;
    }

    public void setDailyReadAge(int dailyReadAge) {
        this.dailyReadAge = dailyReadAge;
    }

    public ReadAgeBean getReadAge() {
        return readAge;
    }

    public void setReadAge(ReadAgeBean readAge) {
        this.readAge = readAge;
    }

    /**
     * Nested object for the readAge key; its list of ListBean entries is the source getTaskList
     * reads from.
     */
    public static class ReadAgeBean {
        @SerializedName("canGetCoins")
        private int canGetCoins;
        @SerializedName("dailyReadAge")
        private int dailyReadAge;
        @SerializedName("desc")
        private String desc;
        @SerializedName("displayName")
        private String displayName;
        @SerializedName("doneTimes")
        private int doneTimes;
        @SerializedName("duration")
        private int duration;
        @SerializedName("gotCoins")
        private int gotCoins;
        @SerializedName("id")
        private int id;
        @SerializedName("insertPageTitle")
        private String insertPageTitle;
        @SerializedName("isRewared")
        private int isRewared;
        @SerializedName("limitType")
        private int limitType;
        /**
         * Null if the key is absent; a null or empty list makes getTaskList return an empty
         * result.
         */
        @SerializedName("list")
        private List<ListBean> list;
        @SerializedName("maxCoins")
        private int maxCoins;
        @SerializedName("maxTimes")
        private int maxTimes;
        @SerializedName("name")
        private String name;
        @SerializedName("rewardTimes")
        private int rewardTimes;
        @SerializedName("status")
        private int status;
        @SerializedName("totalCoins")
        private int totalCoins;
        @SerializedName("type")
        private int type;

        /**
         * Boxes the int field, so the result is never null even when the key was missing; it is
         * then 0.
         */
        public Integer getCanGetCoins() {
            return canGetCoins;
        }

        /**
         * Unboxes the argument into the int field, so passing null throws NullPointerException;
         * setIsRewared and setStatus behave the same way.
         */
        public void setCanGetCoins(Integer canGetCoins) {
            this.canGetCoins = canGetCoins;
        }

        public int getDailyReadAge() {
            return dailyReadAge;
        }

        public void setDailyReadAge(int dailyReadAge) {
            this.dailyReadAge = dailyReadAge;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public int getDoneTimes() {
            return doneTimes;
        }

        public void setDoneTimes(int doneTimes) {
            this.doneTimes = doneTimes;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getGotCoins() {
            return gotCoins;
        }

        public void setGotCoins(int gotCoins) {
            this.gotCoins = gotCoins;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInsertPageTitle() {
            return insertPageTitle;
        }

        public void setInsertPageTitle(String insertPageTitle) {
            this.insertPageTitle = insertPageTitle;
        }

        public Integer getIsRewared() {
            return isRewared;
        }

        public void setIsRewared(Integer isRewared) {
            this.isRewared = isRewared;
        }

        public int getLimitType() {
            return limitType;
        }

        public void setLimitType(int limitType) {
            this.limitType = limitType;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getMaxCoins() {
            return maxCoins;
        }

        public void setMaxCoins(int maxCoins) {
            this.maxCoins = maxCoins;
        }

        public int getMaxTimes() {
            return maxTimes;
        }

        public void setMaxTimes(int maxTimes) {
            this.maxTimes = maxTimes;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRewardTimes() {
            return rewardTimes;
        }

        public void setRewardTimes(int rewardTimes) {
            this.rewardTimes = rewardTimes;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public int getTotalCoins() {
            return totalCoins;
        }

        public void setTotalCoins(int totalCoins) {
            this.totalCoins = totalCoins;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Prints every field of this bean; the list goes through its own toString, which shows
         * each entry by ListBean.toString.
         */
        @Override
        public String toString() {
            return "ReadAgeBean{" +
                    "id=" + id +
                    ", type=" + type +
                    ", name='" + name + '\'' +
                    ", displayName='" + displayName + '\'' +
                    ", desc='" + desc + '\'' +
                    ", maxTimes=" + maxTimes +
                    ", doneTimes=" + doneTimes +
                    ", maxCoins=" + maxCoins +
                    ", totalCoins=" + totalCoins +
                    ", gotCoins=" + gotCoins +
                    ", rewardTimes=" + rewardTimes +
                    ", duration=" + duration +
                    ", limitType=" + limitType +
                    ", status=" + status +
                    ", isRewared=" + isRewared +
                    ", canGetCoins=" + canGetCoins +
                    ", dailyReadAge=" + dailyReadAge +
                    ", list=" + list +
                    '}';
        }

        /**
         * One entry of readAge.list; only duration and status are carried into ReadTaskModel by
         * getTaskList, and the other fields stay here.
         */
        public static class ListBean {
            @SerializedName("coins")
            private int coins;
            @SerializedName("duration")
            private int duration;
            @SerializedName("status")
            private int status;
            @SerializedName("isRewared")
            private int isRewared;
            @SerializedName("fstatus")
            private int fstatus;
            @SerializedName("type")
            private int type;
            @SerializedName("amount")
            private int amount;

            /**
             * amount and type have getters but no setters, so they change only through
             * deserialization.
             */
            public int getAmount() {
                return amount;
            }

            /**
             * Leaves out type and amount, so log output does not show them.
             */
            @Override
            public String toString() {
                return "ListBean{" +
                        "coins=" + coins +
                        ", duration=" + duration +
                        ", status=" + status +
                        ", isRewared=" + isRewared +
                        ", fstatus=" + fstatus +
                        '}';
            }

            public int getCoins() {
                return coins;
            }

            public void setCoins(int coins) {
                this.coins = coins;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getIsRewared() {
                return isRewared;
            }

            public void setIsRewared(int isRewared) {
                this.isRewared = isRewared;
            }

            public int getFstatus() {
                return fstatus;
            }

            public void setFstatus(int fstatus) {
                this.fstatus = fstatus;
            }

            public int getType() {
                return type;
            }
        }
    }

    public int getIsWatchedVideo() {
        return isWatchedVideo;
    }

    public void setIsWatchedVideo(int isWatchedVideo) {
        this.isWatchedVideo = isWatchedVideo;
    }

    @Override
    public List<ReadTaskModel> getTaskList() {
        // A new list per call, returned empty rather than null so callers can iterate without a
        // null check.
        List<ReadTaskModel> list = new ArrayList<>();
        // A missing readAge object, a missing list and an empty list are treated alike, each
        // giving the empty list.
        if (readAge == null || readAge.getList() == null || readAge.getList().size() == 0){
            return list;
        }
        // Walks the entries by index in their JSON order, so output index i matches readAge.list
        // index i; for entries with durations 10 and 30 and statuses 1 and 0 the result holds two
        // models, (10, 1) then (30, 0).
        for (int i = 0; i < readAge.getList().size(); i++) {
            ReadTaskModel readTaskModel = new ReadTaskModel();
            // Reads ListBean's private fields directly, which Java allows because both classes sit
            // inside the same top-level class; coins, amount, fstatus, isRewared and type are not
            // copied.
            readTaskModel.duration = readAge.getList().get(i).duration;
            readTaskModel.status = readAge.getList().get(i).status;
            list.add(readTaskModel);
        }
        return list;
    }
}
