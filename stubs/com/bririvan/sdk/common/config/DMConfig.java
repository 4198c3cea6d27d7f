package com.bririvan.sdk.common.config;

/**
 * Stand-in for the DM (Domob) ad SDK's init config: debug mode and the privacy answers.
 */
public class DMConfig {

    private boolean debug;
    private PermissionConfig permission;

    public DMConfig debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public DMConfig setPermission(PermissionConfig permission) {
        this.permission = permission;
        return this;
    }
}
