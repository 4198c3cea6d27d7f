package com.bririvan.sdk.common.config;

/**
 * Stand-in for the DM (Domob) ad SDK's request: the code id and the app's request id.
 */
public class DMAdConfig {

    private String codeId;
    private String requestId;

    public DMAdConfig setCodeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public DMAdConfig setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public String getCodeId() {
        return codeId;
    }
}
