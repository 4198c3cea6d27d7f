package com.kwad.sdk.api;

import android.location.Location;

import java.util.List;

/**
 * Stand-in for the Kuaishou (KS) ad SDK's privacy controller: the SDK asks it what device data it
 * may read. The base answers allow nothing and hand over nothing; the app overrides them.
 */
public abstract class KsCustomController {

    public boolean canReadLocation() {
        return false;
    }

    public Location getLocation() {
        return null;
    }

    public boolean canUsePhoneState() {
        return false;
    }

    public String getImei() {
        return null;
    }

    public String[] getImeis() {
        return null;
    }

    public String getAndroidId() {
        return null;
    }

    public boolean canUseOaid() {
        return false;
    }

    public String getOaid() {
        return null;
    }

    public boolean canUseMacAddress() {
        return false;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean canReadInstalledPackages() {
        return false;
    }

    public List<String> getInstalledPackages() {
        return null;
    }

    public boolean canUseStoragePermission() {
        return false;
    }
}
