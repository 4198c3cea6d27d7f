package com.torvalia.adsdk.lib.interf;

/**
 * Stand-in for the ptg ad SDK's PtgDownloadStatusController (pause/resume of an ad's app download).
 * The files here only name the type.
 */
public interface PtgDownloadStatusController {
}
