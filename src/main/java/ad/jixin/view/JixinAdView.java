/*
 * Adapts one ad item, held in dataBean, to the AbstractNativeAd contract, and fires its tracking
 * URLs. Getters read fields of that item and fall back to zero, empty or null when the item or a
 * nested part is absent. Every tracking send takes a template URL through decodeParam, then
 * buildTimedUrl, then encodeParam. These fill macros with touch coordinates, timestamps, play
 * position, the encrypted price and clickId, and sendGetTrack then issues the request. The
 * listener factories return anonymous objects that read dataBean when an event fires, so they
 * always see the current item. The quartile flags are instance state shared by every video
 * listener that getVideoEventSink hands out.
 */
package ad.jixin.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.evveza.ad.R;
import com.evveza.common.util.Util;
import com.evveza.thirdparty.api.model.ApiAppInfo;
import com.google.gson.JsonParseException;

import app.main.sdk.ad.http.AdHttp;
import app.main.sdk.ad.bridge.report.base.event.AppEventListener;
import app.main.sdk.ad.bridge.report.base.event.BehaviorReporter;
import app.main.sdk.ad.bridge.report.base.event.DownloadEventListener;
import app.main.sdk.ad.bridge.report.base.event.VideoEventListener;
import ad.nativead.AbstractNativeAd;
import app.ad.source.ApiResponse2;
import app.ad.util.DeviceUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.ResponseBody;

public class JixinAdView extends AbstractNativeAd<AdResponse, AdResponse.ResponseData.AdGroup.AdItem> {

    /**
     * Starts empty, so __clickid__ is filled with an empty value until resolveRedirect stores the
     * clickId from a response; encodeParam reads this field each time it fills a URL.
     */
    public String clickId = "";

    private void resolveRedirect(String url) {

        // The request runs asynchronously, so clickId changes only when the response arrives; URLs
        // filled before then still carry the earlier value.
        getAsync(url, getHeaders(), new AdHttp.ResponseCallback() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    // Reading the body and parsing it with Gson are the two steps that can fail;
                    // an IOException or JsonParseException is printed and neither clickId nor the
                    // link is touched.
                    ApiResponse2 apiResponse = Util.Gson.fromJson(responseBody.string(), ApiResponse2.class);
                    // A missing body object or data block leaves everything as it was.
                    if (apiResponse == null || apiResponse.data == null) return;
                    clickId = apiResponse.data.clickId;
                    // getAppInfo returns null when the developer or privacy URL is missing, so the
                    // link may be opened with no app details.
                    behaviorListener.openLink(apiResponse.data.dstLink, "", getAppInfo());
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                }
            }
            // A failed request is ignored, so clickId keeps its previous value and no link is
            // opened.
            @Override
            public void onFailure(int errCode, String errMsg) {

            }
        });

    }

    /**
     * Renders each byte as two hex digits, so the output is twice as long as the input; for
     * example the byte values 10 and -1 give "0A" and "FF", and together "0AFF".
     */
    private static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte aB : b) {
            // The mask turns a negative byte into 0 to 255; without it, -1 would sign-extend and
            // print as "ffffffff".
            String hex = Integer.toHexString(aB & 0xFF);
            // Pads a single digit such as "a" to "0a", so every byte keeps exactly two characters.
            if (hex.length() == 1) {
                sb.append("0").append(hex);
            } else {
                sb.append(hex);
            }
        }
        // The output is uppercased here, but encryptToHex lowercases it again, so the encryption
        // path always yields lowercase hex.
        return sb.toString().toUpperCase();
    }

    /**
     * Either argument being null yields null; the text is turned into bytes with the platform
     * default charset.
     */
    private String encryptString(String srcStr, String strKey) throws Exception {
        if (strKey == null || srcStr == null)
            return null;
        return encryptToHex(srcStr.getBytes(), strKey);
    }

    private String encryptToHex(byte[] src, String strKey) throws Exception {
        if (strKey == null || src == null)
            return null;
        // The ciphertext is padded to a multiple of 16 bytes, so the hex string is 32 characters
        // for inputs up to 15 bytes and 64 for 16 to 31 bytes.
        byte[] temp = encryptAes(src, strKey);
        return toHexString(temp).toLowerCase();
    }

    private static byte[] encryptAes(byte[] src, String strKey) throws Exception {
        if (strKey == null || src == null)
            return null;

        // Only a 16-character key goes on; with single-byte characters that gives the 16-byte key
        // that AES-128 requires.
        if (strKey.length() != 16) {
            return null;
        }

        byte[] rawKey = strKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        // PKCS5 padding always adds 1 to 16 bytes; for example the price "150" is 3 bytes and
        // encrypts to one 16-byte block.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        // the key bytes also serve as the IV
        IvParameterSpec iv = new IvParameterSpec(strKey.getBytes());

        // The cipher must be initialised with the key and IV before doFinal, and a new Cipher is
        // made on each call, so no state carries over between prices.
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

        return cipher.doFinal(src);
    }

    // encrypted price for the __win_price__ macro
    private String encryptPrice(String priceInCent) {
        // Any exception thrown while encrypting is printed, and this initial empty string is what
        // gets returned.
        String encrypted = "";
        try {
            // priceInCent comes from encodeParam as the decimal text of getEcpm(); for example an
            // eCPM of 150 is encrypted as the string "150".
            encrypted = encryptString(priceInCent, "YOUR_AES_KEY_16B");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }

    @Override
    public long getDuration() {
        // Zero when there is no video; buildTimedUrl writes this value into __video_duration__.
        if (dataBean != null && dataBean.video != null) {
            return dataBean.video.duration;
        }
        return 0;
    }

    @Override
    public void bindView(View bindSourceView) {
        String text;
        // Each call sends every impression URL again; this method keeps no flag to stop repeats.
        if (dataBean != null && dataBean.impTrackUrls != null) {
            for (String impTrackUrl : dataBean.impTrackUrls) {
                text = getMaterialText(impTrackUrl);
                // A URL that fills to an empty string is skipped, and the remaining URLs are still
                // sent.
                if (TextUtils.isEmpty(text)) continue;
                sendGetTrack(text, "ViewExposed", getHeaders());
            }
        }
    }

    @Override
    public boolean needsRemoteFetch() {
        if (dataBean == null) return false;
        // Only a downloadAd value of 2 asks for a remote fetch; every other value, and a missing
        // item, gives false.
        return dataBean.downloadAd == 2;
    }

    @Override
    public void handleBehavior(Activity activity, int source) {
        // The base behaviour runs before the click URLs are filled and sent.
        super.handleBehavior(activity, source);
        String text;
        if (dataBean != null && dataBean.clickTrackUrls != null) {
            for (String clickTrackUrl : dataBean.clickTrackUrls) {
                text = extractValue(clickTrackUrl);
                if (TextUtils.isEmpty(text)) continue;
                sendGetTrack(text, "ViewClick", getHeaders());
            }
        }
    }

    @Override
    public AppEventListener getVideoStats() {
        // Each tracking callback below looks for the first eventTracks entry of its event type,
        // sends every non-empty filled URL in it, and stops; any later entry with the same type is
        // not used.
        return new AppEventListener() {

            @Override
            public void onAppInstallPause() {
                String text;
                if (dataBean != null && dataBean.appInfo != null && dataBean.appInfo.eventTracks != null) {
                    for (AdResponse.ResponseData.AdGroup.AdItem.EventTrack eventTrack : dataBean.appInfo.eventTracks) {
                        // Type 12 is the only entry this callback sends.
                        if (eventTrack.eventType == 12) {
                            // A matching entry with no URL list does not end the search, so a
                            // later entry with the same type can still be used.
                            if (eventTrack.eventTrackUrls == null) continue;
                            for (String eventTrackUrl : eventTrack.eventTrackUrls) {
                                text = JixinAdView.this.decodeParam(eventTrackUrl);
                                if (TextUtils.isEmpty(text)) continue;
                                JixinAdView.this.sendGetTrack(text, "onAppInstallByScheme", JixinAdView.this.getHeaders());
                            }
                            // Returning here means one matching entry is sent at most once per
                            // callback.
                            return;
                        }
                    }
                }
            }

            @Override
            public void onAppOpenPause() {
                String text;
                if (dataBean != null && dataBean.appInfo != null && dataBean.appInfo.eventTracks != null) {
                    for (AdResponse.ResponseData.AdGroup.AdItem.EventTrack eventTrack : dataBean.appInfo.eventTracks) {
                        // Same scan as above, for entries of type 11.
                        if (eventTrack.eventType == 11) {
                            if (eventTrack.eventTrackUrls == null) continue;
                            for (String eventTrackUrl : eventTrack.eventTrackUrls) {
                                text = JixinAdView.this.decodeParam(eventTrackUrl);
                                if (TextUtils.isEmpty(text)) continue;
                                JixinAdView.this.sendGetTrack(text, "onAppUninstallByScheme", JixinAdView.this.getHeaders());
                            }
                            return;
                        }
                    }
                }
            }

            @Override
            public void onAppOpenPauseByScheme() {
                String text;
                if (dataBean != null && dataBean.appInfo != null && dataBean.appInfo.eventTracks != null) {
                    for (AdResponse.ResponseData.AdGroup.AdItem.EventTrack eventTrack : dataBean.appInfo.eventTracks) {
                        // Same scan as above, for entries of type 13.
                        if (eventTrack.eventType == 13) {
                            if (eventTrack.eventTrackUrls == null) continue;
                            for (String eventTrackUrl : eventTrack.eventTrackUrls) {
                                text = JixinAdView.this.decodeParam(eventTrackUrl);
                                if (TextUtils.isEmpty(text)) continue;
                                JixinAdView.this.sendGetTrack(text, "OpenAppByScheme onPause", JixinAdView.this.getHeaders());
                            }
                            return;
                        }
                    }
                }
            }

            @Override
            public void onAppOpen() {
                String text;
                if (dataBean != null && dataBean.appInfo != null && dataBean.appInfo.eventTracks != null) {
                    for (AdResponse.ResponseData.AdGroup.AdItem.EventTrack eventTrack : dataBean.appInfo.eventTracks) {
                        // Same scan as above, for entries of type 14.
                        if (eventTrack.eventType == 14) {
                            if (eventTrack.eventTrackUrls == null) continue;
                            for (String eventTrackUrl : eventTrack.eventTrackUrls) {
                                text = JixinAdView.this.decodeParam(eventTrackUrl);
                                if (TextUtils.isEmpty(text)) continue;
                                JixinAdView.this.sendGetTrack(text, "OpenAppByScheme onPause", JixinAdView.this.getHeaders());
                            }
                            return;
                        }
                    }
                }
            }

            // This callback and the lifecycle callbacks after it send no tracking.
            @Override
            public void onAppForeground() {

            }

            @Override
            public void onAppBackground() {

            }

            @Override
            public void onAppResume() {

            }

            @Override
            public void onAppPause() {

            }

            @Override
            public void onAppStart() {

            }

            @Override
            public void onAppStop() {

            }

            @Override
            public void onAppDestroy() {

            }
        };
    }

    // each quartile is reported only once
    private boolean reached25;

    /**
     * Nothing in this class sets these back to false, so repeat playback of the same instance does
     * not report a quartile twice.
     */
    private boolean reached50;

    private boolean reached75;

    @Override
    public VideoEventListener getVideoEventSink() {
        return new VideoEventListener() {
            @Override
            public void onVideoStart() {

            }

            @Override
            public void onPause() {
                String text;
                if (dataBean != null && dataBean.video != null && dataBean.video.events != null) {
                    for (AdResponse.ResponseData.AdGroup.AdItem.EventTrack eventTrack : dataBean.video.events) {
                        // Pause tracking uses entries of type 17, with the same
                        // first-match-then-return scan as the app callbacks.
                        if (eventTrack.eventType == 17) {
                            if (eventTrack.eventTrackUrls == null) continue;
                            for (String eventTrackUrl : eventTrack.eventTrackUrls) {
                                text = JixinAdView.this.decodeParam(eventTrackUrl);
                                if (TextUtils.isEmpty(text)) continue;
                                JixinAdView.this.sendGetTrack(text, "onVideoPause", JixinAdView.this.getHeaders());
                            }
                            return;
                        }
                    }
                }
            }

            @Override
            public void onVideoStop() {

            }

            @Override
            public void onFinish() {
                String text;
                if (dataBean != null && dataBean.video != null && dataBean.video.events != null) {
                    for (AdResponse.ResponseData.AdGroup.AdItem.EventTrack eventTrack : dataBean.video.events) {
                        // Finish tracking uses entries of type 5.
                        if (eventTrack.eventType == 5) {
                            if (eventTrack.eventTrackUrls == null) continue;
                            for (String eventTrackUrl : eventTrack.eventTrackUrls) {
                                text = JixinAdView.this.decodeParam(eventTrackUrl);
                                if (TextUtils.isEmpty(text)) continue;
                                JixinAdView.this.sendGetTrack(text, "onVideoFinish", JixinAdView.this.getHeaders());
                            }
                            return;
                        }
                    }
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoReplay() {

            }

            @Override
            public void onResume() {
                String text;
                if (dataBean != null && dataBean.video != null && dataBean.video.events != null) {
                    for (AdResponse.ResponseData.AdGroup.AdItem.EventTrack eventTrack : dataBean.video.events) {
                        // Resume tracking uses entries of type 18.
                        if (eventTrack.eventType == 18) {
                            if (eventTrack.eventTrackUrls == null) continue;
                            for (String eventTrackUrl : eventTrack.eventTrackUrls) {
                                text = JixinAdView.this.decodeParam(eventTrackUrl);
                                if (TextUtils.isEmpty(text)) continue;
                                JixinAdView.this.sendGetTrack(text, "onVideoResume", JixinAdView.this.getHeaders());
                            }
                            return;
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void onProgressUpdate(long total, long progress, long duration) {
                String text;
                if (dataBean != null && dataBean.video != null && dataBean.video.events != null) {
                    // progress is compared directly with 25, 50 and 75, while total and duration
                    // are not read here; each call reports at most one quartile because every
                    // branch returns.
                    if (progress >= 25 && !reached25) {
                        // The flag is set before the scan, so if no type-2 entry exists the 25%
                        // report is given up and never tried again.
                        reached25 = true;
                        for (AdResponse.ResponseData.AdGroup.AdItem.EventTrack eventTrack : dataBean.video.events) {
                            if (eventTrack.eventType == 2) {
                                if(eventTrack.eventTrackUrls == null) continue;
                                for (String eventTrackUrl : eventTrack.eventTrackUrls) {
                                    text = JixinAdView.this.decodeParam(eventTrackUrl);
                                    if (TextUtils.isEmpty(text)) continue;
                                    JixinAdView.this.sendGetTrack(text, "onProgress 25%", JixinAdView.this.getHeaders());
                                }
                                return;
                            }
                        }
                        // The early return spreads the quartiles over calls: a first call with
                        // progress 80 sends only the 25% URLs, and the next two calls send 50% and
                        // then 75%.
                        return;
                    }
                    // Checked only after the 25% flag is set, so 50% cannot be reported before
                    // 25%.
                    if (progress >= 50 && !reached50) {
                        reached50 = true;
                        for (AdResponse.ResponseData.AdGroup.AdItem.EventTrack eventTrack : dataBean.video.events) {
                            if (eventTrack.eventType == 3) {
                                if(eventTrack.eventTrackUrls == null) continue;
                                for (String eventTrackUrl : eventTrack.eventTrackUrls) {
                                    text = JixinAdView.this.decodeParam(eventTrackUrl);
                                    if (TextUtils.isEmpty(text)) continue;
                                    JixinAdView.this.sendGetTrack(text, "onProgress 50%", JixinAdView.this.getHeaders());
                                }
                                return;
                            }
                        }
                        return;
                    }
                    // This is the last threshold, so no return is needed once it has been handled.
                    if (progress >= 75 && !reached75) {
                        reached75 = true;
                        for (AdResponse.ResponseData.AdGroup.AdItem.EventTrack eventTrack : dataBean.video.events) {
                            if (eventTrack.eventType == 4) {
                                if(eventTrack.eventTrackUrls == null) continue;
                                for (String eventTrackUrl : eventTrack.eventTrackUrls) {
                                    text = JixinAdView.this.decodeParam(eventTrackUrl);
                                    if (TextUtils.isEmpty(text)) continue;
                                    JixinAdView.this.sendGetTrack(text, "onProgress 75%", JixinAdView.this.getHeaders());
                                }
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void onAutoPlayChange(boolean autoPlay) {

            }

            @Override
            public void onMute() {

            }
        };
    }

    @Override
    public String getAfterUrl() {
        if (dataBean != null && dataBean.video != null) {
            return dataBean.video.afterUrl;
        }
        return "";
    }

    @Override
    public String getBeforeUrl() {
        if (dataBean != null && dataBean.video != null) {
            return dataBean.video.beforeUrl;
        }
        return "";
    }

    @Override
    public int getVideoHeight() {
        if (dataBean == null) return 0;
        // The dimension follows the material type: type 1 reads the first image, and type 2 reads
        // the video, so an item with both images and a video reports the image height.
        switch (getMaterialType()) {
            case 1:
                if (dataBean.images != null && dataBean.images.size() > 0) {
                    // The first image's height is cast to int.
                    return (int) dataBean.images.get(0).height;
                }
                // Falls through to 0 when the image list is missing or empty.
                break;

            case 2:
                if (dataBean.video == null) {
                    return 0;
                }
                return dataBean.video.height;

            default:
                break;
        }
        return 0;
    }

    @Override
    public String getVideoUrl() {
        if (dataBean != null && dataBean.video != null) {
            return dataBean.video.url;
        }
        return "";
    }

    @Override
    public BehaviorReporter getExposureReporter() {
        return new BehaviorReporter() {
            @Override
            public void onStartInstall() {
                String text;
                // Fires every filled URL in ssUrls when installation starts; the other install
                // callbacks send nothing.
                if (dataBean != null && dataBean.appInfo != null && dataBean.appInfo.ssUrls != null) {
                    for (String str : dataBean.appInfo.ssUrls) {
                        text = JixinAdView.this.decodeParam(str);
                        if (TextUtils.isEmpty(text)) continue;
                        JixinAdView.this.sendGetTrack(text, "onStartInstall", JixinAdView.this.getHeaders());
                    }
                }
            }

            @Override
            public void onInstallComplete() {

            }

            @Override
            public void onInstallFail() {

            }

            @Override
            public void onInstallCancel() {

            }
        };
    }

    @Override
    public String encodeParam(String mixTrkTpl) {
        // Fills the interaction macros from the touch listener, so interactionListener must be set
        // before any URL is filled. The four relative-coordinate macros are always -999. The price
        // is encrypted again on every call. Millisecond times are copied as they are, and second
        // values use integer division; for example an up time of 12345 gives __utc_end_tms__ 12345
        // and __utc_end_ts__ 12. Each replace covers every occurrence of its macro.
        return mixTrkTpl
                .replace("__down_x__", "" + interactionListener.getDownX())
                .replace("__down_y__", "" + interactionListener.getDownY())
                .replace("__up_x__", "" + interactionListener.getUpX())
                .replace("__up_y__", "" + interactionListener.getUpY())
                .replace("__re_down_x__", "-999")
                .replace("__re_down_y__", "-999")
                .replace("__re_up_x__", "-999")
                .replace("__re_up_y__", "-999")
                .replace("__win_price__", encryptPrice(getEcpm() + ""))
                .replace("__clickid__", clickId)
                .replace("__utc_end_tms__", interactionListener.getUpTime() + "")
                .replace("__utc_tms__", interactionListener.getDownTime() + "")
                .replace("__utc_end_ts__", (interactionListener.getUpTime() / 1000) + "")
                .replace("__utc_ts__", (interactionListener.getDownTime() / 1000) + "")
                ;
    }

    @Override
    public DownloadEventListener getBehaviorReporter() {

        return new DownloadEventListener() {
            @Override
            public void onStartDownload() {
                String text;
                // Download start sends each filled URL in dsUrls.
                if (dataBean != null && dataBean.appInfo != null && dataBean.appInfo.dsUrls != null) {
                    for (String str : dataBean.appInfo.dsUrls) {
                        text = JixinAdView.this.decodeParam(str);
                        if (TextUtils.isEmpty(text)) continue;
                        JixinAdView.this.sendGetTrack(text, "onStartDownload", JixinAdView.this.getHeaders());
                    }
                }
            }

            @Override
            public void onDownloadPause() {

            }

            @Override
            public void onDownloadResume() {

            }

            @Override
            public void onDownloadProgress(int progress, long speed) {

            }

            @Override
            public void onCompleted() {
                String text;
                // Download completion sends each filled URL in dfUrls; pause, resume, progress and
                // error send nothing.
                if (dataBean != null && dataBean.appInfo != null && dataBean.appInfo.dfUrls != null) {
                    for (String str : dataBean.appInfo.dfUrls) {
                        text = JixinAdView.this.decodeParam(str);
                        if (TextUtils.isEmpty(text)) continue;
                        JixinAdView.this.sendGetTrack(text, "onDownloadCompleted", JixinAdView.this.getHeaders());
                    }
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        };
    }


    @Override
    public String getLandingUrlText() {
        if (dataBean == null) {
            return "";
        }
        String landingUrl = dataBean.link;
        // Any app info takes precedence, so its downloadUrl is returned even when empty, and link
        // is used only when appInfo is absent.
        if (dataBean.appInfo != null) {
            landingUrl = dataBean.appInfo.downloadUrl;
        }
        return landingUrl;
    }

    @Override
    public String getWebUrl() {
        if (dataBean == null) {
            return "";
        }
        String webUrl = dataBean.link;
        // Same precedence as above: with app info present, deepLink replaces link.
        if (dataBean.appInfo != null) {
            webUrl = dataBean.appInfo.deepLink;
        }
        return webUrl;
    }

    @Override
    public String getAppUrl() {
        if (dataBean == null) {
            return "";
        }
        // Always the plain link, whether or not app info exists.
        return dataBean.link;
    }

    @Override
    public int getSourceType() {
        return R.mipmap.yyad_logo_splash_jixin;
    }

    @Override
    public String getSummary() {
        return null;
    }

    @Override
    public String getSubTitle() {
        return null;
    }

    @Override
    public String getTagline() {
        return null;
    }

    @Override
    public ApiAppInfo getAppInfo() {
        // App details are built only when both the developer and the privacy URL are non-empty;
        // otherwise callers get null.
        if (dataBean == null || dataBean.appInfo == null || TextUtils.isEmpty(dataBean.appInfo.developer) || TextUtils.isEmpty(dataBean.appInfo.privacyUrl)) {
            return null;
        }
        AdResponse.ResponseData.AdGroup.AdItem.AppInfo appInfo = dataBean.appInfo;
        Map<String, String> permission = new HashMap<>();
        // permissionContents is used first; the titled permissions list is read only when contents
        // is null or empty.
        if (appInfo.permissionContents != null && appInfo.permissionContents.size() > 0) {
            for (String permissionStr : appInfo.permissionContents) {
                if (TextUtils.isEmpty(permissionStr)) continue;
                // Each permission name is mapped to a description from DeviceUtil; a repeated name
                // keeps a single map entry.
                permission.put(permissionStr, DeviceUtil.getPermissionDesc(permissionStr));
            }
        } else if (appInfo.permissions != null && appInfo.permissions.size() > 0) {
            for (AdResponse.ResponseData.AdGroup.AdItem.PermissionInfo permissionInfo : appInfo.permissions) {
                String title = permissionInfo.title;
                String desc = permissionInfo.description;
                // Entries missing either a title or a description are dropped, and a repeated
                // title keeps the later description.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(desc)) continue;
                permission.put(title, desc);
            }
        }
        // The channel tag, developer, version, privacy URL, package name and permission map go
        // into the constructor, while the intro URL and APK size are set afterwards.
        ApiAppInfo appInfoBean = new ApiAppInfo("jixin", "", appInfo.developer, appInfo.version, null, appInfo.privacyUrl, appInfo.packageName, permission);
        appInfoBean.setIntroduceUrl(appInfo.descUrl);
        appInfoBean.setApkSize(appInfo.size);
        return appInfoBean;
    }

    @Override
    public int getBehavior() {
        if (dataBean == null) {
            return 0;
        }
        // A downloadAd value of 0 maps to 10, and any other value, including 2, maps to 13.
        return dataBean.downloadAd == 0 ? 10 : 13;
    }

    @Override
    public String getDesc() {
        String descStr = "";
        if (dataBean != null && !TextUtils.isEmpty(dataBean.description)) {
            try {
                // The description is URL-decoded as UTF-8, so "%20" and "+" both become spaces; a
                // malformed escape throws, is printed, and leaves the result empty.
                descStr = URLDecoder.decode(dataBean.description, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return descStr;
    }

    @Override
    public int getEcpm() {
        if (dataBean == null) {
            return 0;
        }
        // The price is cast to int, so any fractional part is dropped, for example 150.9 becomes
        // 150; this value is also what encryptPrice receives.
        return (int) dataBean.price;
    }

    @Override
    public String getIconUrl() {
        if (dataBean == null) {
            return "";
        }
        return dataBean.adIconUrl;
    }

    @Override
    public String getId() {
        if (dataBean == null) {
            return "";
        }
        return dataBean.creativeId;
    }

    @Override
    public int getImageStyle() {
        return 0;
    }

    @Override
    public List<String> getImageUrls() {
        if (dataBean != null && dataBean.images != null) {
            List<String> res = new ArrayList<>();
            // One URL is added per image, so a list with two images gives two entries; a missing
            // list gives a new empty list and never null.
            for (AdResponse.ResponseData.AdGroup.AdItem.ImageInfo image : dataBean.images) {
                res.add(image.url);
            }
            return res;
        }
        return new ArrayList<>();
    }

    @Override
    public int getMaterialType() {
        // Images take precedence over video: 1 for any image, 2 for a video URL alone, and 0 when
        // neither exists or the ad is empty.
        if (dataBean == null || isEmptyAd()) return 0;
        if (getImageUrls().size() > 0) return 1;
        if (!TextUtils.isEmpty(getVideoUrl())) return 2;
        return 0;
    }

    @Override
    public String getTitle() {
        String titleStr = "";
        if (dataBean != null && !TextUtils.isEmpty(dataBean.title)) {
            try {
                // Decoded the same way as getDesc, falling back to an empty string on failure.
                titleStr = URLDecoder.decode(dataBean.title, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return titleStr;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public void onAdClose() {

    }

    public String buildFailUrl(String sourceUrl, int failType) {
        // An empty source URL gives an empty result without filling any macros.
        if (TextUtils.isEmpty(sourceUrl)) return "";
        int failCode = 0;
        String failMsg = "";
        try {
            // 1: 价格未及预期
            // 其他: 超时失败
            if (failType == 1) {
                // failType 1 gives code 0 with "low_price", and every other value gives code 4;
                // the messages contain only letters and underscores, so URL encoding leaves them
                // unchanged.
                failCode = 0;
                failMsg = URLEncoder.encode("low_price", "UTF-8");
            } else {
                failCode = 4;
                failMsg = URLEncoder.encode("tiem_out", "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The shared macros are filled first, and only then the two failure macros.
        return encodeParam(sourceUrl)
                .replace("__fail_code__", String.valueOf(failCode))
                .replace("__fail_msg__", failMsg);
    }

    @Override
    public String getTemplateUrl(String tpl, int reportType) {
        return null;
    }

    @Override
    public void setPrice(int price) {
        super.setPrice(price);
    }

    @Override
    public int getVideoWidth() {
        if (dataBean == null) return 0;
        switch (getMaterialType()) {
            case 1:
                if (dataBean.images != null && dataBean.images.size() > 0) {
                    // Mirrors getVideoHeight: width of the first image for type 1, video width for
                    // type 2, and 0 otherwise.
                    return (int) dataBean.images.get(0).width;
                }
                break;

            case 2:
                if (dataBean.video == null) {
                    return 0;
                }
                return dataBean.video.width;

            default:
                break;
        }
        return 0;
    }

    @Override
    public boolean isValid() {
        // Item lifetime is measured from createTime: 30 minutes by default, 20 for slot types 1
        // and 6; for example an item created 25 minutes ago is valid only on other slot types.
        long timeout = 30 * 60 * 1000L;//默认缓存30分钟
        if (bridgeSlot != null &&
                (bridgeSlot.slotType == 1
                      || bridgeSlot.slotType == 6)) {//缓存20分钟
            timeout = 20 * 60 * 1000L;
        }
        return System.currentTimeMillis() - createTime < timeout;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int getSortOrder() {
        return R.mipmap.yyad_logo_com_jixin;
    }

    @Override
    public String getChannel() {
        return "jixin";
    }

    @Override
    public int getLayoutType() {
        return 0;
    }

    @Override
    public int getTemplateId() {
        return 0;
    }

    @Override
    public int getCoverHeight() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public int getVideoDuration() {
        return 0;
    }

    @Override
    public int getBookId() {
        return 0;
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public String getDeepLink() {
        return null;
    }

    @Override
    public String getExtra() {
        return "";
    }

    // fills the tracking macros, using the current play progress
    @Override
    public String decodeParam(String sourceUrl) {
        // An empty template gives an empty string, which every sender above skips.
        if (TextUtils.isEmpty(sourceUrl)) {
            return "";
        }
        // playPosition is read when the URL is filled, so the position written is the one at that
        // moment.
        return buildTimedUrl(sourceUrl, playPosition, getDuration());
    }

    @Override
    public String extractValue(String sourceUrl) {
        // Click URLs are filled exactly like every other tracking URL.
        return decodeParam(sourceUrl);
    }

    @Override
    public String getMaterialText(String sourceUrl) {
        // Impression URLs use the same filling path.
        return decodeParam(sourceUrl);
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public void reportEvent(int winValue, int status, String winMaterialUrl) {
        // Without an item no report is sent; winValue and winMaterialUrl are not read.
        if(dataBean == null) return;
        String impFailTrackings = dataBean.landingUrl;
        // landingUrl serves as the failure template, and status decides the failure code through
        // buildFailUrl.
        String resultUrl = buildFailUrl(impFailTrackings, status);
        sendGetTrack(resultUrl, "biddingFail", getHeaders());
    }

    @Override
    public String buildTimedUrl(String url, long progress, long duration) {
        // Shared macros first, then play timing; for example a progress of 12500 gives
        // __play_msec__ 12500 and __play_sec__ 12.
        return encodeParam(url)
                .replace("__play_msec__", progress + "")
                .replace("__play_sec__", (progress / 1000) + "")
                .replace("__video_duration__", duration + "");
    }
}
