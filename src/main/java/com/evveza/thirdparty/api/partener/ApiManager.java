package com.evveza.thirdparty.api.partener;

/**
 * The app's link to the HTTP ad servers (the API ad sources): their loaders and bid outcomes. One
 * instance lives in AdManager.
 */
public class ApiManager {
}
