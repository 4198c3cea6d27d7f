/*
 * Answers the KS advertising SDK's privacy switches and device-identifier queries, reading most
 * switches and values from the static settings in EvvitraPrivateInfo, fetching the Android ID
 * through EvvitraDeviceInfo with the stored context, and returning fixed constants for the rest.
 */
package cn.evvitra.ad.inland.kuaishou;

import android.content.Context;
import android.location.Location;

import cn.evvitra.ad.inland.base.util.device.EvvitraDeviceInfo;
import cn.evvitra.ad.inland.base.util.init.EvvitraPrivateInfo;

import com.kwad.sdk.api.KsCustomController;

import java.util.List;

/**
 * Answers the KS SDK's privacy queries from EvvitraPrivateInfo settings, so each permission switch
 * follows the host's configuration.
 */
public final class KsCustomControllerImpl extends KsCustomController {

    public final Context context;

    public KsCustomControllerImpl(final Context context) {
        this.context = context;
    }


    @Override
    public final boolean canReadLocation() {
        return EvvitraPrivateInfo.isCanUseLocation();
    }

    @Override
    public final boolean canUseMacAddress() {
        return EvvitraPrivateInfo.isCanUseMacAddress();
    }

    @Override
    public final Location getLocation() {
        // A new Location is built on every call from the stored latitude and longitude, and it is
        // returned whatever canReadLocation answers, so that switch does not gate this value here.
        Location mLocation = new Location("");
        mLocation.setLatitude(EvvitraPrivateInfo.getLocationLat());
        mLocation.setLongitude(EvvitraPrivateInfo.getLocationLon());
        return mLocation;
    }

    @Override
    public final boolean canUsePhoneState() {
        return EvvitraPrivateInfo.isCanUsePhoneState();
    }

    @Override
    public final String getImei() {
        return EvvitraPrivateInfo.getImei();
    }

    @Override
    public final String getAndroidId() {
        // The stored context is kept for this call, since EvvitraDeviceInfo reads the Android ID
        // through it.
        return EvvitraDeviceInfo.getInstance().getAndroidId(context);
    }

    /**
     * Fixed to true, unlike the configurable switches, so OAID access never depends on an
     * EvvitraPrivateInfo setting.
     */
    @Override
    public final boolean canUseOaid() {
        return true;
    }

    @Override
    public final String getOaid() {
        return EvvitraPrivateInfo.getOaid();
    }

    @Override
    public final boolean canUseStoragePermission() {
        return true;
    }

    @Override
    public final boolean canReadInstalledPackages() {
        return EvvitraPrivateInfo.isCanReadAppList();
    }

    /**
     * Returns null whatever canReadInstalledPackages answers, so the SDK gets no package list from
     * this controller.
     */
    @Override
    public final List<String> getInstalledPackages() {
        return null;
    }

    @Override
    public final String getMacAddress() {
        return "";
    }

    @Override
    public final String[] getImeis() {
        return null;
    }

}
