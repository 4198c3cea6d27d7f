package com.bririvan.sdk.common.config;

import android.location.Location;

import java.util.List;

/**
 * Stand-in for the DM (Domob) ad SDK's privacy answers: what device data the SDK may use. The base
 * answers allow nothing and hand over nothing; the app overrides them.
 */
public abstract class PermissionConfig {

    public boolean isCanUseStorage() {
        return false;
    }

    public boolean isCanGetLocation() {
        return false;
    }

    public Location getLocation() {
        return null;
    }

    public boolean isCanGetPhoneState() {
        return false;
    }

    public String getImei() {
        return null;
    }

    public boolean isCanGetAppList() {
        return false;
    }

    public List<String> getAppList() {
        return null;
    }

    public boolean isCanGetAndroidId() {
        return false;
    }

    public String getAndroidId() {
        return null;
    }

    public boolean isCanGetOAID() {
        return false;
    }

    public String getOAID() {
        return null;
    }
}
