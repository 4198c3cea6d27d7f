/*
 * Adapts one parsed ad response, the inherited dataBean, to the native ad base class, and reports
 * the ad's lifecycle events to the tracking URLs that the response carries. Each event hook finds
 * the monitors of one event type and fills their URL macros through encodeParam, using values from
 * the inherited interaction listener. It then sends each URL as a GET with getHeaders. setPrice
 * and reportEvent fill the auction macros in the win and loss URLs and send those URLs. The
 * getters check dataBean and its nested objects for null and fall back to 0, "" or null.
 */
package ad.huawei;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.evveza.ad.R;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import ad.bidding.PriceEncoder;
import app.main.sdk.ad.bridge.report.base.event.AppEventListener;
import app.main.sdk.ad.bridge.report.base.event.BehaviorReporter;
import app.main.sdk.ad.bridge.report.base.event.DownloadEventListener;
import app.main.sdk.ad.bridge.report.base.event.VideoEventListener;
import ad.nativead.AbstractNativeAd;
import app.ad.util.DeviceUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuaweiApi extends AbstractNativeAd<AdResponse, AdResponse.AdSlot2.AdContent> {
	
	/**
	 * Log tag used only by the bidding callbacks, reportEvent and setPrice.
	 */
	private static final String TAG = "HWApi";

	/**
	 * Builds a new listener on each call. Only the scheme-open and install-by-scheme callbacks
	 * send tracking; the other callbacks do nothing.
	 */
	@Override
	public AppEventListener getVideoStats() {
		return new AppEventListener() {

			@Override
			public void onInvokeAppSuccessByScheme() {
				// appOpen
				if (dataBean != null && dataBean.monitors != null) {
					// Only the first monitor that has the matching type and a non-null url list is
					// fired. A matching monitor with a null list is skipped and the search goes
					// on. The return after the inner loop stops a later monitor of the same type
					// from firing the event a second time.
					for (AdResponse.AdSlot2.AdContent.Monitor monitor : dataBean.monitors) {
						if ("appOpen".equals(monitor.eventType)) {
							if (monitor.urls == null) continue;
							for (String url : monitor.urls) {
								if (TextUtils.isEmpty(url)) continue;
								// deeplink监测
								String afterUrl = encodeParam(url);
								sendGetTrack(afterUrl, "onInvokeAppSuccessByScheme", getHeaders());
							}
							return;
						}
					}
				}
			}

			@Override
			public void onAppInstallByScheme() {
				// intentSuccess
				if (dataBean != null && dataBean.monitors != null) {
					for (AdResponse.AdSlot2.AdContent.Monitor monitor : dataBean.monitors) {
						// The install-by-scheme callback reports the monitors typed intentSuccess.
						// The label passed to sendGetTrack is the callback name, not the monitor
						// type.
						if ("intentSuccess".equals(monitor.eventType)) {
							if (monitor.urls == null) continue;
							for (String url : monitor.urls) {
								if (TextUtils.isEmpty(url)) continue;
								// deeplink 监测
								String afterUrl = encodeParam(url);
								sendGetTrack(afterUrl, "onAppInstallByScheme", getHeaders());
							}
							return;
						}
					}
				}
			}

			@Override
			public void onAppActivated() {
			}

			@Override
			public void onSchemeStart() {

			}

			@Override
			public void onMarketFail() {

			}

			@Override
			public void onMarketOpen() {

			}

			@Override
			public void onSchemeFail() {

			}

			@Override
			public void onAppNotInstalled() {

			}

			@Override
			public void onInvokeAppStart() {

			}

			@Override
			public void onInvokeAppFail() {

			}

			@Override
			public void onAppRemoved() {
			}
		};
	}
	
	/**
	 * Only onStartInstall sends anything, using the install monitors; the success, cancel and
	 * failure callbacks are empty.
	 */
	@Override
	public BehaviorReporter getExposureReporter() {
		return new BehaviorReporter() {
			@Override
			public void onInstallSuccess() {

			}

			@Override
			public void onInstallCancel() {

			}

			@Override
			public void onStartInstall() {
				if (dataBean != null && dataBean.monitors != null) {
					for (AdResponse.AdSlot2.AdContent.Monitor monitor : dataBean.monitors) {
						if ("install".equals(monitor.eventType)) {
							if (monitor.urls == null) continue;
							for (String url : monitor.urls) {
								if (TextUtils.isEmpty(url)) continue;
								String afterUrl = encodeParam(url);
								sendGetTrack(afterUrl, "onStartInstall", getHeaders());
							}
							return;
						}
					}
				}
			}

			@Override
			public void onInstallFail() {

			}
		};
	}

	/**
	 * Download completion reports the download monitors and download start reports the
	 * downloadstart monitors. Pause, resume, progress and errors send nothing.
	 */
	@Override
	public DownloadEventListener getBehaviorReporter() {
		return new DownloadEventListener() {
			@Override
			public void onCompleted() {
				// 下载
				if (dataBean != null && dataBean.monitors != null) {
					for (AdResponse.AdSlot2.AdContent.Monitor monitor : dataBean.monitors) {
						if ("download".equals(monitor.eventType)) {
							if (monitor.urls == null) continue;
							for (String url : monitor.urls) {
								if (TextUtils.isEmpty(url)) continue;
								String afterUrl = encodeParam(url);
								sendGetTrack(afterUrl, "onDownloadCompleted", getHeaders());
							}
							return;
						}
					}
				}
			}

			@Override
			public void onDownloadPause() {

			}

			@Override
			public void onStartDownload() {
				// 下载开始
				if (dataBean != null && dataBean.monitors != null) {
					for (AdResponse.AdSlot2.AdContent.Monitor monitor : dataBean.monitors) {
						if ("downloadstart".equals(monitor.eventType)) {
							if (monitor.urls == null) continue;
							for (String url : monitor.urls) {
								if (TextUtils.isEmpty(url)) continue;
								String afterUrl = encodeParam(url);
								sendGetTrack(afterUrl, "onStartDownload", getHeaders());
							}
							return;
						}
					}
				}
			}

			@Override
			public void onDownloadResume() {

			}

			@Override
			public void onDownloadProgress(int progress, long l) {

			}

			@Override
			public void onError(int code, String msg) {

			}
		};
	}

	@Override
	public VideoEventListener getVideoEventSink() {
		// Play, pause, resume and finish send the playStart, playPause, playResume and playEnd
		// monitors. The flag passed to onVideoPlay is not read, so every call reports again.
		return new VideoEventListener() {
			@Override
			public void onUnmute() {

			}

			@Override
			public void onProgress(long l, long l1, long l2) {

			}

			@Override
			public void onVideoLoaded() {

			}

			@Override
			public void onBufferingStart() {

			}

			@Override
			public void onVideoPlay(boolean b) {
				// playStart
				if (dataBean != null && dataBean.monitors != null) {
					for (AdResponse.AdSlot2.AdContent.Monitor monitor : dataBean.monitors) {
						if ("playStart".equals(monitor.eventType)) {
							if (monitor.urls == null) continue;
							for (String url : monitor.urls) {
								if (TextUtils.isEmpty(url)) continue;
								String afterUrl = encodeParam(url);
								sendGetTrack(afterUrl, "onVideoPlay", getHeaders());
							}
							return;
						}
					}
				}
			}

			@Override
			public void onBufferingEnd() {

			}

			@Override
			public void onPause() {
				//playPause
				if (dataBean != null && dataBean.monitors != null) {
					for (AdResponse.AdSlot2.AdContent.Monitor monitor : dataBean.monitors) {
						if ("playPause".equals(monitor.eventType)) {
							if (monitor.urls == null) continue;
							for (String url : monitor.urls) {
								if (TextUtils.isEmpty(url)) continue;
								String encodedUrl = encodeParam(url);
								sendGetTrack(encodedUrl, "onVideoPause", getHeaders());
							}
							return;
						}
					}
				}
			}

			@Override
			public void onResume() {
				// playResume
				if (dataBean != null && dataBean.monitors != null) {
					for (AdResponse.AdSlot2.AdContent.Monitor monitor : dataBean.monitors) {
						if ("playResume".equals(monitor.eventType)) {
							if (monitor.urls == null) continue;
							for (String url : monitor.urls) {
								if (TextUtils.isEmpty(url)) continue;
								String encodedUrl = encodeParam(url);
								sendGetTrack(encodedUrl, "onVideoResume", getHeaders());
							}
							return;
						}
					}
				}
			}

			@Override
			public void onFinish() {
				// playEnd
				if (dataBean != null && dataBean.monitors != null) {
					for (AdResponse.AdSlot2.AdContent.Monitor monitor : dataBean.monitors) {
						if ("playEnd".equals(monitor.eventType)) {
							if (monitor.urls == null) continue;
							for (String url : monitor.urls) {
								if (TextUtils.isEmpty(url)) continue;
								String encodedUrl = encodeParam(url);
								sendGetTrack(encodedUrl, "onVideoFinish", getHeaders());
							}
							return;
						}
					}
				}
			}

			@Override
			public void onMute() {

			}

			@Override
			public void onError(int code, String msg) {

			}
		};
	}
	
	/**
	 * Returns the duration straight from videoInfo with no unit conversion, or 0 when any object
	 * in the chain is null.
	 */
	@Override
	public long getDuration() {
		if (dataBean != null && dataBean.metaData != null && dataBean.metaData.videoInfo != null) {
			return dataBean.metaData.videoInfo.duration;
		}
		return 0;
	}
	
	@Override
	public String getVideoUrl() {
		if (dataBean != null && dataBean.metaData != null && dataBean.metaData.videoInfo != null) {
			return dataBean.metaData.videoInfo.url;
		}
		return "";
	}
	
	/**
	 * Height and width come from the first image entry, not from videoInfo. Both are 0 when the
	 * image list is null or empty.
	 */
	@Override
	public int getVideoHeight() {
		if (dataBean != null && dataBean.metaData != null && dataBean.metaData.imageInfos != null && dataBean.metaData.imageInfos.size() > 0) {
			return dataBean.metaData.imageInfos.get(0).height;
		}
		return 0;
	}
	
	@Override
	public int getVideoWidth() {
		if (dataBean != null && dataBean.metaData != null && dataBean.metaData.imageInfos != null && dataBean.metaData.imageInfos.size() > 0) {
			return dataBean.metaData.imageInfos.get(0).width;
		}
		return 0;
	}
	
	/**
	 * Binding the view is what fires the imp monitors, once per call. The view argument itself is
	 * not read.
	 */
	@Override
	public void bindView(View adView) {
		if (dataBean != null && dataBean.monitors != null) {
			for (AdResponse.AdSlot2.AdContent.Monitor monitor : dataBean.monitors) {
				if ("imp".equals(monitor.eventType)) {
					if (monitor.urls == null) continue;
					for (String url : monitor.urls) {
						if (TextUtils.isEmpty(url)) continue;
						String afterUrl = encodeParam(url);
						sendGetTrack(afterUrl, "onAdViewExposed", getHeaders());
					}
					return;
				}
			}
		}
	}
	
	/**
	 * Closing the ad fires the userclose monitors, with the same first-match rule as the other
	 * hooks.
	 */
	@Override
	public void onAdClose() {
		if (dataBean != null && dataBean.monitors != null) {
			for (AdResponse.AdSlot2.AdContent.Monitor monitor : dataBean.monitors) {
				if ("userclose".equals(monitor.eventType)) {
					if (monitor.urls == null) continue;
					for (String url : monitor.urls) {
						if (TextUtils.isEmpty(url)) continue;
						String afterUrl = encodeParam(url);
						// userclose 监测
						sendGetTrack(afterUrl, "onAdClose", getHeaders());
					}
					return;
				}
			}
		}
	}
	
	/**
	 * The base click handling runs first, and only then are the click monitors fired.
	 */
	@Override
	public void handleBehavior(Activity activity, int posId) {
		super.handleBehavior(activity, posId);
		if (dataBean != null && dataBean.monitors != null) {
			for (AdResponse.AdSlot2.AdContent.Monitor monitor : dataBean.monitors) {
				if ("click".equals(monitor.eventType)) {
					if (monitor.urls == null) continue;
					for (String url : monitor.urls) {
						if (TextUtils.isEmpty(url)) continue;
						String beforeUrl = "onAdViewClick before: " + url;
						String afterUrl = encodeParam(url);
						String log = "onAdViewClick after: " + afterUrl;
						sendGetTrack(afterUrl, "onAdViewClick", getHeaders());
					}
					return;
				}
			}
		}
	}
	
	/**
	 * The ad expires a fixed time after the inherited createTime. By default the limit is 20 * 60
	 * * 1000 = 1,200,000 ms, which is 20 minutes. When the bridge slot type is 6 it is 5 * 1000 *
	 * 1000 = 5,000,000 ms, about 83 minutes. The comparison is strict, so with the default an ad
	 * 19 minutes old is valid and one exactly 20 minutes old is not.
	 */
	@Override
	public boolean isValid() {
		long adLifeInterval = 20 * 60 * 1000;
		if (bridgeSlot != null && bridgeSlot.slotType == 6) {
			adLifeInterval = 5 * 1000 * 1000;
		}
		return System.currentTimeMillis() - createTime < adLifeInterval;
		
	}
	
	/**
	 * Sends the loss notice. reason and winAd are handed on as the loss code and bidder id for
	 * macro substitution. Nothing is sent when the response has no loss URL.
	 */
	@Override
	public void reportEvent(int price, int reason, String winAd) {
		YYLog.logD(TAG, "biddingFail price:" + price);

		if (dataBean == null || dataBean.lossUrl == null || TextUtils.isEmpty(dataBean.lossUrl)) {
			return;
		}
		YYLog.logD(TAG, "biddingFail before: " + dataBean.lossUrl);
		String afterUrl = replaceBiddingMacros(dataBean.lossUrl, reason, price, winAd);
		YYLog.logD(TAG, "biddingFail after: " + afterUrl);
		sendGetTrack(afterUrl, "biddingFail", getHeaders());
	}
	
	/**
	 * The base price is stored before the win URL is checked, so it is kept even when nothing is
	 * sent. The argument is logged as the runner-up price. When it is 0 or negative, the ad's own
	 * eCPM goes into the URL instead; for example, 0 with a response price of 1.5 sends the
	 * encoding of 150.
	 */
	@Override
	public void setPrice(int price) {
		super.setPrice(price);
		YYLog.logD(TAG, "竞价成功,价格：" + getEcpm() + "，排名第二的价格:" + price);
		if (dataBean == null || dataBean.winUrl == null || TextUtils.isEmpty(dataBean.winUrl)) {
			return;
		}
		if (price <= 0) {
			price = getEcpm();
		}
		YYLog.logD(TAG, "biddingSuccess before: " + dataBean.winUrl);
		// The win URL gets AUCTION_LOSS set to "0" and AUCTION_PRICE the price; any other
		// placeholders are left as sent.
		String afterUrl = dataBean.winUrl.replace("AUCTION_LOSS", "0").replace("AUCTION_PRICE", PriceEncoder.encodePrice(price));
		YYLog.logD(TAG, "biddingSuccess after: " + afterUrl);
		sendGetTrack(afterUrl, "biddingSuccess",  getHeaders());
	}
	
	/**
	 * Fills the size, density, touch and slide macros in one tracking URL and returns "" for an
	 * empty URL. With click type 2, only width, height, density and __HW_SLD__ = 2 are set, so any
	 * coordinate or time macros stay in the URL unchanged. Any other click type fills every macro
	 * and sets __HW_SLD__ to 0.
	 */
	@Override
	public String encodeParam(String dsp) {
		if (TextUtils.isEmpty(dsp)) {
			return "";
		}
		if (interactionListener.getClickType() == 2) {
			return dsp.replace("__HW_W__", interactionListener.getWidth() + "")
					.replace("__HW_H__", interactionListener.getHeight() + "")
					.replace("__HW_DENSITY__", String.valueOf(Util.Size.getDensity()))
					.replace("__HW_SLD__", String.valueOf(2));
		}
		// missing touch coordinates are reported as -999
		int downX = (int) interactionListener.getDownX();
		// Coordinates are cut to int before the test. A value below 1, such as 0.7, becomes 0 and
		// is sent as -999, and so is any negative value.
		if (downX <= 0) {
			downX = -999;
		}
		int downY = (int) interactionListener.getDownY();
		if (downY <= 0) {
			downY = -999;
		}
		
		int upX = (int) interactionListener.getUpX();
		if (upX <= 0) {
			upX = -999;
		}
		
		int upY = (int) interactionListener.getUpY();
		if (upY <= 0) {
			upY = -999;
		}
		
		return dsp.replace("__HW_W__", interactionListener.getWidth() + "")
				.replace("__HW_H__", interactionListener.getHeight() + "")
				.replace("__HW_DOWN_X__", String.valueOf(downX))
				.replace("__HW_DOWN_Y__", String.valueOf(downY))
				.replace("__HW_UP_X__", String.valueOf(upX))
				.replace("__HW_UP_Y__", String.valueOf(upY))
				.replace("__HW_DOWN_TIME__", interactionListener.getDownTime() + "")
				.replace("__HW_UP_TIME__", interactionListener.getUpTime() + "")
				.replace("__HW_DENSITY__", String.valueOf(Util.Size.getDensity()))
				.replace("__HW_SLD__", String.valueOf(0));
	}
	
	/**
	 * Returns the resource id of the splash logo drawable.
	 */
	@Override
	public int getSourceType() {
		return R.mipmap.yyad_logo_splash_hw;
	}
	
	/**
	 * Returns the resource id of the general logo drawable.
	 */
	@Override
	public int getCoverHeight() {
		return R.mipmap.yyad_logo_com_hw;
	}
	
	/**
	 * Returns metaData.clickUrl as it is, which can be null when the response leaves it out.
	 */
	@Override
	public String getAppUrl() {
		if (dataBean != null && dataBean.metaData != null) {
			return dataBean.metaData.clickUrl;
		}
		return "";
	}
	
	@Override
	public String getBeforeUrl() {
		return null;
	}
	
	/**
	 * Uses the apk url and falls back to secondUrl when the apk url is empty. The result can still
	 * be empty or null when both are unset.
	 */
	@Override
	public String getLandingUrlText() {
		if (dataBean != null && dataBean.metaData != null && dataBean.metaData.apkInfo != null) {
			String landingUrl = dataBean.metaData.apkInfo.url;
			if (TextUtils.isEmpty(landingUrl)) {
				landingUrl = dataBean.metaData.apkInfo.secondUrl;
			}
			return landingUrl;
		}
		return "";
	}
	
	@Override
	public String getPackageName() {
		return null;
	}
	
	@Override
	public String getTag() {
		return null;
	}
	
	@Override
	public String getDeepLink() {
		return null;
	}
	
	/**
	 * Returns 0 for a missing or empty ad, 2 for creative types 6, 9, 11 and 106, and 1 for any
	 * other type; for example, creative type 8 gives 1.
	 */
	@Override
	public int getMaterialType() {
		
		if ((dataBean == null) || isEmptyAd()) {
			return 0;
		}
		if (dataBean.creativeType == 6 ||
				dataBean.creativeType == 9 ||
				dataBean.creativeType == 11 ||
				dataBean.creativeType == 106
		) {
			return 2;
		}
		return 1;

	}

	@Override
	public boolean needsRemoteFetch() {
		return false;
	}

	@Override
	public String getAfterUrl() {
		return null;
	}
	
	/**
	 * An intent that starts with the hwpps landing page scheme is returned unchanged; any other
	 * intent is URL-decoded as UTF-8. An empty intent, or a decoding exception, leaves the result
	 * as "".
	 */
	@Override
	public String getWebUrl() {
		String webUrl = "";
		if (dataBean != null && dataBean.metaData != null) {
			if (!TextUtils.isEmpty(dataBean.metaData.intent)) {
				if (dataBean.metaData.intent.startsWith("hwpps://landingpage")) {
					webUrl = dataBean.metaData.intent;
				} else {
					try {
						webUrl = URLDecoder.decode(dataBean.metaData.intent, "UTF-8");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return webUrl;
	}

	@Override
	public String getChannel() {
		return "huaweiapi";
	}
	
	/**
	 * Builds the app details from apkInfo and returns null when apkInfo is missing. Note that
	 * privacyUrl takes apkInfo.permissionUrl and protocolUrl takes metaData.privacyUrl.
	 */
	@Override
	public ApiAppInfo getAppInfo() {
		if (dataBean == null || dataBean.metaData == null || dataBean.metaData.apkInfo == null) {
			return null;
		}
		String developerName = dataBean.metaData.apkInfo.developerName;
		String versionName = dataBean.metaData.apkInfo.versionName;
		String privacyUrl = dataBean.metaData.apkInfo.permissionUrl;
		String protocolUrl = dataBean.metaData.privacyUrl;
		String introduceUrl = dataBean.metaData.apkInfo.detailUrl;
		
		String appName = "";
		String introduceText = "";
		// Both decodes share one try, so if decoding the app name throws, introduceText also stays
		// "".
		try {
			appName = URLDecoder.decode(dataBean.metaData.apkInfo.appName, "UTF-8");
			introduceText = URLDecoder.decode(dataBean.metaData.apkInfo.appDesc, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		Map<String, String> permissions = new HashMap<>();
		if (dataBean.metaData.apkInfo.permissions != null) {
			for (AdResponse.AdSlot2.AdContent.MetaData.ApkInfo.Permission permission : dataBean.metaData.apkInfo.permissions) {
				String label = "";
				String groupDesc = "";
				try {
					if (!TextUtils.isEmpty(permission.permissionLabel)) {
						label = URLDecoder.decode(permission.permissionLabel, "UTF-8");
					}
					// A permission whose label is missing, or decodes to an empty string, is left
					// out of the map.
					if (TextUtils.isEmpty(label)) {
						continue;
					}
					if (!TextUtils.isEmpty(permission.groupDesc)) {
						groupDesc = URLDecoder.decode(permission.groupDesc, "UTF-8");
					}
					// When the group description is absent or decodes to empty, DeviceUtil
					// supplies a description looked up by the label.
					if (TextUtils.isEmpty(groupDesc)) {
						groupDesc = DeviceUtil.getPermissionDesc(label);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Entries are keyed by label, so a repeated label overwrites the earlier entry and
				// the last one wins.
				permissions.put(label, groupDesc);
			}
		}
		ApiAppInfo info = new ApiAppInfo(
				"huaweiapi",
				appName,
				developerName,
				versionName,
				privacyUrl,
				protocolUrl,
				dataBean.metaData.apkInfo.packageName,
				permissions);
		info.setIntroduceUrl(introduceUrl);
		info.setIntroduceText(introduceText);
		info.setApkSize(dataBean.metaData.apkInfo.fileSize);
		return info;
	}
	
	@Override
	public String getExtra() {
		return "";
	}

	@Override
	public String decodeParam(String param) {
		return null;
	}

	
	@Override
	public String getIconUrl() {
		if (dataBean != null && dataBean.metaData != null && dataBean.metaData.apkInfo != null) {
			return dataBean.metaData.apkInfo.appIcon;
		}
		return "";
	}
	
	/**
	 * Returns the slot id of the first multiAd entry of the inherited nativeAd, or "" when there
	 * are no entries.
	 */
	@Override
	public String getId() {
		if (nativeAd != null && nativeAd.multiAd != null && nativeAd.multiAd.size() > 0) {
			return nativeAd.multiAd.get(0).slotId;
		}
		return "";
	}
	
	/**
	 * Returns a new list on every call, empty when there are no images. Urls keep the response
	 * order, and a null url is added as it is.
	 */
	@Override
	public List<String> getImageUrls() {
		List<String> imgUrls = new ArrayList<>();
		if (dataBean == null || dataBean.metaData == null || dataBean.metaData.imageInfos == null || dataBean.metaData.imageInfos.size() <= 0) {
			return imgUrls;
		}
		for (AdResponse.AdSlot2.AdContent.MetaData.ImageInfo imageInfo : dataBean.metaData.imageInfos) {
			imgUrls.add(imageInfo.url);
		}
		return imgUrls;
	}

	@Override
	public int getImageStyle() {
		return 0;
	}
	
	/**
	 * Converts the response price to an int in hundredths by truncation: 1.5 becomes 150 and 0.129
	 * becomes 12.
	 */
	@Override
	public int getEcpm() {
		if (dataBean == null) return 0;
		return (int) (dataBean.price * 100.0F);
	}
	
	@Override
	public int getPriority() {
		return 0;
	}
	
	/**
	 * The title is read from metaData.label and URL-decoded as UTF-8. It is null when the label is
	 * absent or empty, and "" when decoding throws.
	 */
	@Override
	public String getTitle() {
		if (dataBean == null || dataBean.metaData == null) {
			return null;
		}
		if (TextUtils.isEmpty(dataBean.metaData.label)) {
			return null;
		}
		String title = "";
		try {
			title = URLDecoder.decode(dataBean.metaData.label, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return title;
	}
	
	/**
	 * The description is read from metaData.title, with the same null and "" rules as getTitle.
	 */
	@Override
	public String getDesc() {
		if (dataBean == null || dataBean.metaData == null) {
			return null;
		}
		if (TextUtils.isEmpty(dataBean.metaData.title)) {
			return null;
		}
		String title = "";
		try {
			title = URLDecoder.decode(dataBean.metaData.title, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return title;
	}
	
	@Override
	public int getLayoutType() {
		return 0;
	}
	
	@Override
	public String getMaterialText(String landingUrl) {
		return null;
	}
	
	/**
	 * Interaction types 2 and 5 map to behavior 13 and every other type maps to 10; a null
	 * dataBean gives 0.
	 */
	@Override
	public int getBehavior() {
		if (dataBean == null) {
			return 0;
		}
		if (dataBean.interactionType == 2 || dataBean.interactionType == 5) {
			return 13;
		}
		return 10;
	}
	
	/**
	 * True only for interaction type 2. This is narrower than getBehavior, which also maps type 5
	 * to 13.
	 */
	public boolean isDownloadType() {
		return dataBean != null && dataBean.interactionType == 2;
	}
	
	@Override
	public int getTemplateId() {
		return 0;
	}
	
	@Override
	public String getTemplateUrl(String deepLink, int templateId) {
		return null;
	}
	
	@Override
	public String getTagline() {
		return null;
	}
	
	@Override
	public String getSubTitle() {
		return null;
	}
	
	@Override
	public int getAdType() {
		return 0;
	}
	
	@Override
	public boolean isClickable() {
		return false;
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
	public String getLogoUrl() {
		return null;
	}
	
	@Override
	public String buildTimedUrl(String landingUrl, long adPlayMode, long positionId) {
		return null;
	}
	
	/**
	 * Returns the resource id of the icon drawable.
	 */
	@Override
	public int getSortOrder() {
		return R.mipmap.yyad_icon_huawei;
	}
	
	@Override
	public String getSummary() {
		return null;
	}
	
	@Override
	public String extractValue(String adObj) {
		return null;
	}

	/**
	 * Reason 1 becomes loss code 103 and any other reason becomes 102. AUCTION_CP_ID is replaced
	 * only when bidId is non-empty, so otherwise the macro stays in the URL. AUCTION_CURRENCY is
	 * always CNY. For example, reason 1, price 500 and an empty bidId give AUCTION_LOSS = 103 and
	 * AUCTION_PRICE = encodePrice(500), and AUCTION_CP_ID is left in place.
	 */
	public String replaceBiddingMacros(String lossUrl , int loseCode, int price, String bidId) {
		if (loseCode == 1) {
			loseCode = 103;
		} else {
			loseCode = 102;
		}
		String log = "biddingReplace loseCode: " + loseCode + " price：" + price + " cp";
		String winOrLossPrice = PriceEncoder.encodePrice(price);
		/*替换竞败链接中的宏*/
		if (!TextUtils.isEmpty(bidId)) {
			lossUrl = lossUrl.replace("AUCTION_CP_ID", PriceEncoder.encodeCpId(bidId));
		}
		lossUrl = lossUrl.replace("AUCTION_LOSS", String.valueOf(loseCode));
		lossUrl = lossUrl.replace("AUCTION_PRICE", winOrLossPrice);
		lossUrl = lossUrl.replace("AUCTION_CURRENCY", "CNY");
		return lossUrl;
	}
}
