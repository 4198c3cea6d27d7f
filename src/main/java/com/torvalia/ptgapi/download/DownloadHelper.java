/*
 * Runs the app-download flow for an ad, from checking the ad to installing the downloaded APK.
 * checkDownloadApk checks an Ad and then does one of three things: installs an APK already on
 * disk, treats the ad as a click, or queues a download through DownloadManager, with a
 * confirmation dialog when the network settings require one. Download events are passed on the
 * main thread to the PtgAppDownloadListener found for the ad URL. A finished download opens the
 * system package installer. If the process is in the background at that moment, the APK details
 * are saved through PackageInstallHelper, and checkUninstallApp schedules the install later.
 */
package com.torvalia.ptgapi.download;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.core.receiver.PackageInstallHelper;
import com.torvalia.adsdk.lib.helper.CallManager;
import com.torvalia.adsdk.lib.helper.interfaces.IViewClickCallback;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.lifecycle.Lifecycle;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.utils.CommonUtil;
import com.torvalia.adsdk.lib.utils.Logger;
import com.torvalia.adsdk.lib.utils.NetWorkUtils;
import com.torvalia.adsdk.lib.utils.ThreadUtils;
import com.torvalia.ptgapi.download.interfaces.InstalledCallback;
import com.torvalia.ptgapi.utils.AlertDialogUtils;
import com.torvalia.ptgapi.utils.DownloadUtils;
import com.torvalia.ptgapi.utils.ToastHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownloadHelper {

    /**
     * Suffix used to build local APK file names and passed to DownloadManager, so the existence
     * check and the download task refer to the same file.
     */
    public static final String FILE_SUFFIX = ".apk";

    /**
     * Download listeners keyed by the CommonUtil.md5 value of the download URL, so every lookup
     * must pass through the same transformation. Each key holds at most one listener.
     */
    private static final Map<String, PtgAppDownloadListener> appDownloadListenerList = new HashMap<>();

    /**
     * Install callbacks keyed by the CommonUtil.md5 value of the string given; checkUninstallApp
     * reads and removes them using a package name.
     */
    private static final Map<String, InstalledCallback> appInstallListenerList = new HashMap<>();

    /**
     * Bound to the main looper, so installRunnable always runs on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reads the APK path, URL and app name that a background download completion saved earlier,
     * and starts installing that APK.
     */
    private static final Runnable installRunnable = new Runnable() {
        @Override
        public void run() {
            String installPath = PackageInstallHelper.getUninstallApkPath(PtgAdSdk.getContext());
            String appUrl = PackageInstallHelper.getUninstallApkDownloadUrl(PtgAdSdk.getContext());
            String appName = PackageInstallHelper.getUninstallAppName(PtgAdSdk.getContext());

            if (!TextUtils.isEmpty(appUrl) && !TextUtils.isEmpty(appUrl)) {
                // When the package is reported installed, the saved URL finds the download
                // listener and the saved name is passed to it.
                startInstall(PtgAdSdk.getContext(), installPath, new InstalledCallback() {
                    @Override
                    public void onInstalled(String packageName) {
                        callbackInstalledAndJump(appUrl, appName);
                    }
                });
            }
            // Runs whether or not an install was started, so each saved record is used at most
            // once.
            PackageInstallHelper.clearUninstallApkInfo(PtgAdSdk.getContext());
        }
    };

    /**
     * Empty URLs and null listeners are ignored. A second registration for the same URL replaces
     * the first.
     */
    public static void addAppDownloadListener(String downloadUrl, PtgAppDownloadListener appDownloadListener) {
        if (TextUtils.isEmpty(downloadUrl) || appDownloadListener == null) {
            return;
        }
        downloadUrl = CommonUtil.md5(downloadUrl);
        if (appDownloadListenerList.containsKey(downloadUrl)) {
            appDownloadListenerList.remove(downloadUrl);
        }
        appDownloadListenerList.put(downloadUrl, appDownloadListener);
    }

    /**
     * Same keying as addAppDownloadListener; a later callback for the same key replaces the
     * earlier one.
     */
    public static void addAppInstallListener(String appUrl, InstalledCallback installedCallback) {
        if (TextUtils.isEmpty(appUrl) || installedCallback == null) {
            return;
        }
        appUrl = CommonUtil.md5(appUrl);
        if (appInstallListenerList.containsKey(appUrl)) {
            appInstallListenerList.remove(appUrl);
        }
        appInstallListenerList.put(appUrl, installedCallback);
    }

    /**
     * Entry point for a download-ad click. viewClickCallback gets onSuccess or onFailure before
     * any download or click handling starts. On bad ad data it gets failure code 50009.
     */
    public static void checkDownloadApk(Context context, Ad ad, AdSlot adSlot, IViewClickCallback viewClickCallback) {
        if (ad == null) {
            if (viewClickCallback != null) {
                viewClickCallback.onFailure(50009, "资源数据异常！[ad]");
            }
            return;
        }
        // Only action 0 is handled as a download ad here; any other action fails with the same
        // code.
        if (ad.getAction() != 0) {
            if (viewClickCallback != null) {
                viewClickCallback.onFailure(50009, "资源数据异常！[action]");
            }
            return;
        }
        String url = ad.getUrl();
        if (TextUtils.isEmpty(url)) {
            if (viewClickCallback != null) {
                viewClickCallback.onFailure(50009, "资源数据异常！[url]");
            }
            return;
        }
        String appName = ad.getAppName();
        String fileName = DownloadUtils.buildFileName(appName, FILE_SUFFIX);
        File file = DownloadUtils.getLocalFile(context, fileName);
        // If the APK already exists on disk, the download is skipped and the installer opens
        // directly.
        if (DownloadUtils.checkFileDownloaded(file)) {
            if (viewClickCallback != null) {
                viewClickCallback.onSuccess();
            }
            startInstall(context, file.getAbsolutePath(), new InstalledCallback() {
                @Override
                public void onInstalled(String packageName) {
                    callbackInstalledAndJump(ad.getUrl(), ad.getAppName());
                }
            });
            return;
        }
        // The URL check may finish asynchronously in DownloadManager. The callback type selects
        // the branch: 2 means download, 1 means handle as a normal click, and anything else
        // reports the code and reason.
        checkDownloadUrlType(ad, new IDownloadUrlCheckListener() {
            @Override
            public void onCallBack(int type, int code, String reason) {
                if (2 == type) {
                    if (viewClickCallback != null) {
                        viewClickCallback.onSuccess();
                    }
                    // A task already running for this file and URL only shows a toast, so a second
                    // click does not start a duplicate download.
                    if (DownloadManager.getInstance().isDownloading(fileName, url, FILE_SUFFIX, null, true)) {
                        ToastHelper.showToast(context, "正在下载中...");
                    } else {
                        // Continues into the four-argument overload, which may ask for
                        // confirmation before queueing the download.
                        checkDownloadApk(context, ad, appName, url);
                    }
                } else if (1 == type) {
                    if (viewClickCallback != null) {
                        viewClickCallback.onSuccess();
                    }
                    // Type 1 is handed to CallManager as an ordinary ad click instead of a
                    // download.
                    CallManager.callViewClick(context, ad, adSlot);
                } else {
                    if (viewClickCallback != null) {
                        viewClickCallback.onFailure(code, reason);
                    }
                }
            }
        });
    }

    /**
     * Reports type 0 with code 50009 for invalid ads. If listener is null, the method does nothing
     * and no callback fires.
     */
    public static void checkDownloadUrlType(Ad ad, IDownloadUrlCheckListener downloadUrlCheckListener) {
        if (downloadUrlCheckListener == null) {
            return;
        }
        if (ad == null) {
            downloadUrlCheckListener.onCallBack(0, 50009, "资源数据异常！[ad]");
            return;
        }
        if (ad.getAction() != 0) {
            downloadUrlCheckListener.onCallBack(0, 50009, "资源数据异常！[action]");
            return;
        }
        if (TextUtils.isEmpty(ad.getUrl())) {
            downloadUrlCheckListener.onCallBack(0, 50009, "资源数据异常！[url]");
            return;
        }
        // A local URL type of 0 means not yet resolved, so DownloadManager works it out. Any other
        // value is a cached result and is returned at once with code -1 and an empty reason.
        if (ad.getLocalUrlType() == 0) {
            DownloadManager.getInstance().checkDownloadUrlType(ad, downloadUrlCheckListener);
        } else {
            downloadUrlCheckListener.onCallBack(ad.getLocalUrlType(), -1, "");
        }
    }

    /**
     * Meant to be called when the app regains focus. It either resumes a deferred install or
     * checks whether a tracked package has been installed.
     */
    public static void checkUninstallApp(Context context, Ad ad) {
        if (!TextUtils.isEmpty(PackageInstallHelper.getUninstallApkPath(context))) {
            // Removing the pending run first means repeated calls within 3000 ms lead to a single
            // install attempt, 3000 ms after the last call.
            mainHandler.removeCallbacks(installRunnable);
            mainHandler.postDelayed(installRunnable, 3000);
        } else {
            // Only download ads (action 0) that carry app info with a package name are checked.
            if (ad != null && ad.getAction() == 0 && ad.getApp() != null) {
                String packageName = ad.getApp().getPackage_name();
                if (!TextUtils.isEmpty(packageName)) {
                    InstalledCallback appInstallListener = getAppInstallListener(packageName);
                    if (appInstallListener != null) {
                        // If the package is already present, the callback fires once and is
                        // removed, which also unregisters the receiver. Otherwise a broadcast
                        // receiver waits for the install.
                        if (DownloadUtils.isAppInstalled(context, packageName)) {
                            appInstallListener.onInstalled(packageName);
                            removeAppInstallListener(packageName);
                        } else {
                            InstalledReceiver.register(context, packageName, appInstallListener);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for an empty URL or when nothing is registered. The URL is transformed exactly
     * as when the listener was added.
     */
    public static PtgAppDownloadListener getAppDownloadListener(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return null;
        }
        downloadUrl = CommonUtil.md5(downloadUrl);
        return appDownloadListenerList.get(downloadUrl);
    }

    /**
     * Returns null for an empty key or when no callback is stored for it.
     */
    public static InstalledCallback getAppInstallListener(String appUrl) {
        if (TextUtils.isEmpty(appUrl)) {
            return null;
        }
        appUrl = CommonUtil.md5(appUrl);
        return appInstallListenerList.get(appUrl);
    }

    /**
     * Removing an unknown URL has no effect.
     */
    public static void removeAppDownloadListener(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        downloadUrl = CommonUtil.md5(downloadUrl);
        appDownloadListenerList.remove(downloadUrl);
    }

    /**
     * InstalledReceiver is unregistered even when the key is empty, so a call to this method
     * always ends the install watch.
     */
    public static void removeAppInstallListener(String appUrl) {
        if (TextUtils.isEmpty(appUrl)) {
            InstalledReceiver.unregister();
            return;
        }
        appUrl = CommonUtil.md5(appUrl);
        appInstallListenerList.remove(appUrl);
        InstalledReceiver.unregister();
    }

    /**
     * Looks up the listener on the main thread when the runnable executes. A listener removed by
     * then gets no onInstalled call.
     */
    private static void callbackInstalledAndJump(String appUrl, String appName) {
        ThreadUtils.runMain(new Runnable() {
            @Override
            public void run() {
                PtgAppDownloadListener appDownloadListener = getAppDownloadListener(appUrl);
                if (appDownloadListener != null) {
                    appDownloadListener.onInstalled(appName);
                }
            }
        });
    }

    /**
     * Chooses between a confirmation dialog and an immediate download.
     */
    public static void checkDownloadApk(Context context, Ad ad, String fileName, String url) {
        // 当前是否移动网络
        boolean isMobileType = NetWorkUtils.isMobileType(context);
        // Confirmation is needed when the current network type is not allowed for direct download.
        // Example: on mobile data with direct mobile download turned off, isMobileType is true and
        // the first clause gives true.
        boolean isNeedConfirm = (isMobileType && !PtgAdSdk.getConfig().isAllowDirectDownloadOverMobileNetwork()) ||
                (!isMobileType && !PtgAdSdk.getConfig().isAllowDirectDownloadOverWifiNetwork());
        // A dialog needs an Activity. With any other Context the download starts at once, even
        // when confirmation would be required.
        if (context instanceof Activity && isNeedConfirm) {
            AlertDialogUtils.showDownloadDialog((Activity) context, "是否开始下载" + fileName, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the positive button starts the download; other buttons or dismissing
                    // the dialog leave nothing queued.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        handleDownloadAndDp(context, ad, fileName, url, FILE_SUFFIX);
                    }
                }
            });
        } else {
            handleDownloadAndDp(context, ad, fileName, url, FILE_SUFFIX);
        }
    }

    /**
     * 处理下载逻辑： 直接下载，同意下载
     */
    private static void handleDownloadAndDp(Context context, Ad ad, String fileName, String url, String fileSuffix) {
        // Once the finished download's APK is installed, the ad URL and app name go to the
        // download listener.
        startDownload(context, ad, fileName, url, fileSuffix, new InstalledCallback() {
            @Override
            public void onInstalled(String packageName) {
                callbackInstalledAndJump(ad.getUrl(), ad.getAppName());
            }
        });
    }

    /**
     * 注册安装完成广播
     */
    private static void registerInstalledReceiver(Context context, String filePath, InstalledCallback installedCallback) {
        // Reads the package name from the APK archive so the receiver can match the install
        // broadcast. If the archive cannot be parsed, no receiver is registered and the callback
        // never fires.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_META_DATA);
            if (packageInfo == null || TextUtils.isEmpty(packageInfo.packageName)) {
                return;
            }
            InstalledReceiver.register(context, packageInfo.packageName, installedCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消安装完成广播注册
     */
    public static void unregisterInstalledReceiver() {
        InstalledReceiver.unregister();
    }

    /**
     * 执行下载任务
     */
    private static void startDownload(Context context, Ad ad, String fileName, String url, String fileSuffix, InstalledCallback installedCallback) {
        // Each DownloadManager event is posted to the main thread. The listener is looked up by
        // result URL at that moment, so registrations changed mid-download are honoured.
        DownloadManager.getInstance().addTask(fileName, url, fileSuffix, new DownloadCallback() {
                    @Override
                    public void onDownloadStart(DownloadResult result) {
                        ThreadUtils.runMain(new Runnable() {
                            @Override
                            public void run() {
                                PtgAppDownloadListener appDownloadListener = getAppDownloadListener(result.getUrl());
                                if (appDownloadListener != null) {
                                    appDownloadListener.onDownloadActive(result.totalBytes, result.currentBytes, result.fileName);
                                }
                                Logger.d("DownloadManager start [" + result.fileName + "]");
                            }
                        });
                    }

                    // Pause is reported to the listener through onDownloadActive with the current
                    // byte counts, like start and progress; there is no separate pause callback.
                    @Override
                    public void onDownloadPause(DownloadResult result, int code) {
                        ThreadUtils.runMain(new Runnable() {
                            @Override
                            public void run() {
                                PtgAppDownloadListener appDownloadListener = getAppDownloadListener(result.getUrl());
                                if (appDownloadListener != null) {
                                    appDownloadListener.onDownloadActive(result.totalBytes, result.currentBytes, result.fileName);
                                }
                                Logger.d("DownloadManager pause [" + result.fileName + "]");
                            }
                        });
                    }

                    // Cancel carries no byte counts or file name to the listener.
                    @Override
                    public void onDownloadCancel(DownloadResult result) {
                        ThreadUtils.runMain(new Runnable() {
                            @Override
                            public void run() {
                                PtgAppDownloadListener appDownloadListener = getAppDownloadListener(result.getUrl());
                                if (appDownloadListener != null) {
                                    appDownloadListener.onDownloadCancel();
                                }
                                Logger.d("DownloadManager cancel");
                            }
                        });
                    }

                    // The listener gets only the throwable's message, which may be null.
                    @Override
                    public void onDownloadError(DownloadResult result, Throwable throwable) {
                        ThreadUtils.runMain(new Runnable() {
                            @Override
                            public void run() {
                                PtgAppDownloadListener appDownloadListener = getAppDownloadListener(result.getUrl());
                                if (appDownloadListener != null) {
                                    appDownloadListener.onDownloadFailed(throwable.getMessage());
                                }
                                Logger.d("DownloadManager error [" + result.fileName + "]");
                            }
                        });
                    }

                    @Override
                    public void onDownloading(DownloadResult result, int progress) {
                        ThreadUtils.runMain(new Runnable() {
                            @Override
                            public void run() {
                                PtgAppDownloadListener appDownloadListener = getAppDownloadListener(result.getUrl());
                                if (appDownloadListener != null) {
                                    appDownloadListener.onDownloadActive(result.totalBytes, result.currentBytes, result.fileName);
                                }
                                Logger.d("DownloadManager downloading [" + result.fileName + "]");
                            }
                        });
                    }

                    // A queued task appears to the listener as idle.
                    @Override
                    public void onDownloadWaiting(DownloadResult result) {
                        ThreadUtils.runMain(new Runnable() {
                            @Override
                            public void run() {
                                PtgAppDownloadListener appDownloadListener = getAppDownloadListener(result.getUrl());
                                if (appDownloadListener != null) {
                                    appDownloadListener.onIdle();
                                }
                                Logger.d("DownloadManager waiting [" + result.fileName + "]");
                            }
                        });
                    }

                    @Override
                    public void onDownloadCompleted(DownloadResult result) {
                        ThreadUtils.runMain(new Runnable() {
                            @Override
                            public void run() {
                                PtgAppDownloadListener appDownloadListener = getAppDownloadListener(result.getUrl());
                                if (appDownloadListener != null) {
                                    appDownloadListener.onDownloadFinished(result.fileName);
                                }
                                Logger.d("DownloadManager completed [" + result.fileName + "]");
                            }
                        });

                        // Installing happens on the download callback's thread, separate from the
                        // listener notification posted above.
                        if (ad != null && result != null) {
                            // The installer cannot be shown to the user from the background, so
                            // the APK details are saved for installRunnable to use once
                            // checkUninstallApp runs.
                            if (Lifecycle.isBackgroundProcess(context)) {
                                PackageInstallHelper.setUninstallApkInfo(context, ad.getUrl(), ad.getAppName(), result.getFilePath());
                            } else {
                                startInstall(PtgAdSdk.getContext(), result.getFilePath(), installedCallback);
                            }
                        }
                    }
                }, true
        ).submit(context);
    }

    /**
     * 执行安装任务
     */
    private static boolean startInstall(Context context, String filePath, InstalledCallback installedCallback) {
        // Returns true once the installer activity is launched, and false for a missing context or
        // path or any exception.
        if (context == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        // Clears any saved deferred install first, so installRunnable will not open the installer
        // again for a record already handled.
        PackageInstallHelper.clearUninstallApkInfo(context);
        try {
            File apkFile = new File(filePath);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // The authority must match a FileProvider declared in the manifest. If it does
                // not, getUriForFile throws and the catch returns false.
                Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            // The receiver is registered after the installer starts. Its package name comes from
            // the APK file, not from the ad.
            registerInstalledReceiver(context, filePath, installedCallback);
            return true;
        } catch (Exception e) {
            Logger.e(e.getMessage());
            return false;
        }
    }

    /**
     * Type 0 signals failure with a code and reason. Types 1 and 2 are the click and download
     * cases that checkDownloadApk handles.
     */
    public interface IDownloadUrlCheckListener {
        void onCallBack(int type, int code, String reason);
    }
}
