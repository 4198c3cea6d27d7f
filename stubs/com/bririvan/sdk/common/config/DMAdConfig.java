package com.bririvan.sdk.common.config;

/**
 * Stand-in for the DM (Domob) ad SDK's DMAdConfig: one ad request (code id, request id, the
 * third-party user and extra data, and the seconds a reward video plays before its reward).
 */
public class DMAdConfig {
    public String codeId;
    public String requestId;
    public String thirdUserId;
    public String extraData;
    public int rewardTime;
    public float templateWidth;
    public float templateHeight;
    public boolean interactionAdClickCloseDialog;

    public DMAdConfig setCodeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public DMAdConfig setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public DMAdConfig setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
        return this;
    }

    public DMAdConfig setExtraData(String extraData) {
        this.extraData = extraData;
        return this;
    }

    /** The size (dp) of the template view the SDK renders. */
    public DMAdConfig setTemplateViewSize(float width, float height) {
        this.templateWidth = width;
        this.templateHeight = height;
        return this;
    }

    public DMAdConfig setRewardTime(int rewardTime) {
        this.rewardTime = rewardTime;
        return this;
    }

    public DMAdConfig setInteractionAdClickCloseDialog(boolean clickCloseDialog) {
        this.interactionAdClickCloseDialog = clickCloseDialog;
        return this;
    }
}
