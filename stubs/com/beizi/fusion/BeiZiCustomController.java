package com.beizi.fusion;

/**
 * Stand-in for the BeiZi ad SDK's privacy controller: what device data the SDK may use. The base
 * answers allow nothing and hand over nothing; the app overrides them.
 */
public abstract class BeiZiCustomController {

    public boolean isCanUseLocation() {
        return false;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public boolean isCanUseOaid() {
        return false;
    }

    public boolean isCanUseGaid() {
        return false;
    }

    public String getDevOaid() {
        return null;
    }

    public String getOaidVersion() {
        return null;
    }
}
