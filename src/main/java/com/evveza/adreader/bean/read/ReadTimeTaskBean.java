package com.evveza.adreader.bean.read;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reading-time task: its levels, each the minutes to read today and the reward's state (1 not yet
 * reached, 2 ready to claim, 3 claimed).
 */
public class ReadTimeTaskBean {
    @SerializedName("list")
    private List<ReadTimeTaskListBean> list;

    public List<ReadTimeTaskListBean> getList() {
        return list;
    }

    public static class ReadTimeTaskListBean {
        @SerializedName("duration")
        private int duration;
        @SerializedName("rewardStatus")
        private int rewardStatus;

        public int getDuration() {
            return duration;
        }

        public int getRewardStatus() {
            return rewardStatus;
        }

        public void setRewardStatus(int rewardStatus) {
            this.rewardStatus = rewardStatus;
        }
    }
}
