/*
 * Restricts what the SDK gathers on its own. It may not read installed packages, phone state or
 * the OAID, and instead receives an empty IMEI, an empty package list, a null MAC and the OAID
 * held by AppContext.
 */
package ad.kuaishou;

import com.kwad.sdk.api.KsCustomController;

import java.util.ArrayList;
import java.util.List;

import app.ad.core.AppContext;

public class PrivacyController extends KsCustomController {
    @Override
    public boolean canReadInstalledPackages() {
        return false;
    }

    @Override
    public boolean canUsePhoneState() {
        return false;
    }

    @Override
    public boolean canUseOaid() {
        return false;
    }

    @Override
    public String getImei(){
        return "";
    }

    @Override
    public String getOaid(){
        return AppContext.getOaid();
    }

    @Override
    public List<String> getInstalledPackages(){
        return new ArrayList<>();
    }

    @Override
    public String getMacAddress() {
        return null;
    }



}
