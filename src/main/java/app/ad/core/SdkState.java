package app.ad.core;

/**
 * What the app knows of the Kuaishou SDK in this process: whether the app asked for it (its
 * provider was registered at start) and whether a load has checked it for init since.
 */
public final class SdkState {
    private volatile boolean ksRequested;
    private volatile boolean ksChecked;

    public boolean isKsRequested() {
        return ksRequested;
    }

    public void setKsRequested(boolean requested) {
        ksRequested = requested;
    }

    public boolean isKsChecked() {
        return ksChecked;
    }

    public void markKsChecked() {
        ksChecked = true;
    }
}
