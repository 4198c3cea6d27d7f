package com.torvalia.ptgapi.manager;

import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;

/**
 * Stand-in for the ptg ad SDK's loader of ptg api ads: it holds the download listener the host set
 * on one of its ads.
 */
public class PtgApiAdLoader {
    public PtgAppDownloadListener downloadListener;
}
