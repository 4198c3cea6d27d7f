/*
 * Supplies a fixed patch version code and version name as constant strings, with no state.
 */
package com.torvalia.adsdk.lib.helper.core;

import com.torvalia.adsdk.lib.helper.interfaces.PlConfigInterface;

public class PlConfigManager implements PlConfigInterface {
    @Override
    public String getPatchVersion() {
        return "200700003";
    }

    @Override
    public String getPatchVersionName() {
        return "2.7.3";
    }
}
