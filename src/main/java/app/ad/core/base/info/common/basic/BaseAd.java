package app.ad.core.base.info.common.basic;

import android.content.Context;
import android.view.View;

import app.ad.core.base.info.AdExtra;
import app.ad.core.base.info.AdInfo2;
import app.ad.core.base.info.AdShowConfig;
import app.core.ad.base.obj.AdActions;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.base.slot.AdSlot2;
import app.core.ad.base.view.surface.AdSurface;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's ad objects: holds the SDK's ad (nativeAd) and the slot it was loaded for, and
 * serves as its own AdInfo2. The loader fills the price and code-slot facts after the load; the
 * request id comes from the slot.
 */
public abstract class BaseAd<T> implements NativeAd2, AdInfo2 {
    public T nativeAd;
    public AdSlot2 adSlot;

    public String cp;
    public String configCodeSlot;
    public String realCodeSlot;
    public String requestId;
    /**
     * The id the SDK request actually carried; the slot's request id until a loader sets another.
     */
    public String realRequestId;
    /**
     * The request id the Toutiao (Pangle) SDK gives the ad; only logged.
     */
    public String headerRequestId;
    public int adStyle;
    /**
     * The ad's price in cents per thousand impressions; it is also the bid price.
     */
    public int ecpm;
    /**
     * A price the network's wrapper keeps apart from its ecpm; the pools rank by ecpm, not by it.
     */
    public int price;
    public float priceWeight = 1f;
    public int sortPrice;
    public int guaranteedPrice;
    /**
     * When the ad's view was last shown on screen (ms), 0 while never shown.
     */
    public long shownTime;
    /**
     * When the ad object was built, right after its SDK load (ms); SDK wrappers count their expiry
     * from it.
     */
    public long loadTime = System.currentTimeMillis();

    /**
     * The views that take clicks, main view first, and the click mode the ad registered them with.
     */
    public List<View> clickableViews = new ArrayList<>();
    public int clickMode;
    /**
     * The size of the ad's material (image or video) in pixels, 0 while unknown.
     */
    public int materialWidth;
    public int materialHeight;
    /**
     * How often the ad was clicked, counted by AdActions.reportClick.
     */
    public int clickCount;
    public boolean paused;
    /**
     * True once the SDK reports the ad's material stored on the device.
     */
    public boolean cached;
    /**
     * The context the ad is shown in, attached when it is exposed; null before that and after
     * release.
     */
    public Context context;
    private final AdShowConfig adConfig = new AdShowConfig();
    private final AdExtra extra = new AdExtra();
    /**
     * The network's view factory, set by the loader; null for networks that render their own view.
     */
    public AdFactory adFactory;
    /**
     * How the ad is bought (the loaders pass 4).
     */
    public int bidType;
    /**
     * The bid mode of the request (the loaders pass 0).
     */
    public int bidMode;
    public String extraInfo;
    /**
     * The site id the ad was loaded for (setSlotId).
     */
    public int slotId;
    /**
     * The material kind the loader noted (1 image, 2 video, 0 unknown).
     */
    public int materialType;
    /**
     * The interaction kind the loader noted (12 app download, 11 deep link, 10 page).
     */
    public int interactionType;
    /**
     * The network's id of the ad, "" when it gives none.
     */
    public String adId;
    public int adScene;
    public int position;

    public BaseAd(T nativeAd, AdSlot2 slot) {
        this.nativeAd = nativeAd;
        this.adSlot = slot;
        if (slot != null) {
            this.requestId = slot.requestId;
            this.realRequestId = slot.requestId;
            if (slot.config != null && slot.config.content != null) {
                this.configCodeSlot = slot.config.content.placeId;
                this.realCodeSlot = slot.config.content.placeId;
                this.adConfig.clickMode = slot.config.content.clickMode;
                this.adConfig.extraType = slot.config.content.extraType;
            }
        }
    }

    /**
     * Registers the views that take clicks. The first view is the ad's view from then on
     * (getAdView wraps it).
     */
    public void setClickableViews(List<View> views, int clickMode) {
        AdActions.setClickableViews(this, views, clickMode);
    }

    /**
     * The ad's view as registered by setClickableViews, or null before that and after destroy.
     */
    public AdSurface getAdView() {
        return clickableViews.isEmpty() ? null : new AdSurface(clickableViews.get(0));
    }

    /**
     * False once destroyed; subclasses add their SDK's expiry on top.
     */
    @Override
    public boolean isValid() {
        return AdActions.isValid(this);
    }

    /**
     * The ad's view came on screen: records when (shownTime).
     */
    @Override
    public void onViewShown(View view) {
        AdActions.reportShown(this, view);
        reportImpression();
        onAdShowed();
    }

    /**
     * Registers the one view the ad is shown in as its click view (attachView).
     */
    public void registerView(View view) {
        attachView(view);
    }

    // The networks' wrappers name the step they add to an event differently. Each name of an event
    // passes on to the next by default and the last does the base's work, so the ad's base, calling
    // the first where the event happens, runs one step and reports the event once whichever name a
    // wrapper overrides.

    /**
     * The network counted the ad's exposure (the base's onAdExpose calls it): reports it.
     */
    public void markExposed() {
        handleExpose();
    }

    public void handleExpose() {
        onAdExposure();
    }

    public void onAdExposure() {
        reportExposure();
    }

    public void reportExposure() {
        trackExposure();
    }

    public void trackExposure() {
        AdActions.reportExposure(this);
    }

    /**
     * The ad's view came on screen (onViewShown); a network that counts impressions apart from
     * its exposure reports one here.
     */
    public void reportImpression() {
    }

    /**
     * The ad was clicked (the base's onAdClick calls it): counts and reports the click, on the
     * ad's view.
     */
    public void markClicked() {
        handleClick(clickableViews.isEmpty() ? null : clickableViews.get(0));
    }

    public void handleClick(View view) {
        reportClick();
    }

    public void reportClick() {
        AdActions.reportClick(this);
    }

    /**
     * The ad was closed (the base's onAdClose calls it): reports the close.
     */
    public void markClosed() {
        handleDismiss();
    }

    public void handleDismiss() {
        reportDismiss();
    }

    public void reportDismiss() {
        AdActions.reportClose(this);
    }

    /**
     * The ad's material is ready to show (the loaders' ready callback calls it): marks it so.
     */
    public void handleRender() {
        onRenderSuccess();
    }

    public void onRenderSuccess() {
        AdActions.render(this);
    }

    /**
     * The network could not show the ad (the splash and interstitial bases' reportError call it):
     * it has no material.
     */
    public void onRenderFail() {
        AdActions.handleRenderFail(this);
    }

    /**
     * The view the ad is shown in becomes its click view (registerView calls it).
     */
    public void attachView(View view) {
        AdActions.registerView(this, view);
    }

    /**
     * Binds the ad to the view it is shown in (the native site binds a self-rendering ad so).
     */
    public void bindView(View view) {
        registerView(view);
    }

    /**
     * The view that lets the user close the ad; a network that takes it registers it here.
     */
    public void bindDislikeView(View dislikeView) {
    }

    /**
     * The ad's view came on screen (onViewShown calls it after the impression).
     */
    public void onAdShowed() {
    }

    /**
     * The ad's video played to its end.
     */
    public void onAdCompleted() {
        AdActions.onAdCompleted(this);
    }

    /**
     * The pool chose this ad at price (the network's SDK hears of it in sendWinNotification);
     * a network told of its win by the ad itself reports it in reportWinPrice.
     */
    @Override
    public void sendWinNotification(int price) {
        reportWinPrice();
    }

    public void reportWinPrice() {
    }

    /**
     * The price the ad bids with (setBidPrice); a network that takes it hears of it in notifyPrice.
     */
    @Override
    public void setBidPrice(int price) {
        notifyPrice(price);
    }

    public void notifyPrice(int price) {
    }

    /**
     * The page the ad shows over is paused or resumed (the engine calls these as the page does),
     * and the ad released (destroy calls stopVideo): its network's tracking and video follow.
     */
    public void pauseTracking() {
        pauseVideo();
    }

    public void pauseVideo() {
        AdActions.pause(this);
    }

    public void resumeTracking() {
        resumeVideo();
    }

    public void resumeVideo() {
        AdActions.resume(this);
    }

    public void stopVideo() {
    }

    // What the networks' wrappers tell of their ad; a wrapper whose network has no such fact
    // keeps these answers. No splash, insert, native or pool path asks these facts of an ad:
    // they answer the wrapper's own callers only.

    public int getRenderType() {
        return 0;
    }

    public int getPriority() {
        return 0;
    }

    public int getPriceType() {
        return 0;
    }

    public int getSourceType() {
        return 0;
    }

    public int getImageMode() {
        return 0;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getDownloadStatus() {
        return 0;
    }

    /**
     * The size of the ad's view and of its image in pixels, 0 while unknown.
     */
    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public int getImageWidth() {
        return materialWidth;
    }

    public int getImageHeight() {
        return materialHeight;
    }

    public boolean isCacheable() {
        return false;
    }

    public boolean isExpressAd() {
        return isTemplateAd();
    }

    public boolean isSkippable() {
        return true;
    }

    public boolean isClickable() {
        return true;
    }

    public boolean isVerticalCreative() {
        return materialWidth < materialHeight;
    }

    public boolean isSelfRendering() {
        return !isTemplateAd();
    }

    public boolean isSupportDislike() {
        return false;
    }

    public boolean supportsSplash() {
        return false;
    }

    /**
     * True when the ad is still loaded but its subclass no longer counts it valid.
     */
    public boolean isExpired() {
        return AdActions.isExpired(this);
    }

    public boolean isShown() {
        return AdActions.isShown(this);
    }

    public void attachContext(Context context) {
        AdActions.attachContext(this, context);
    }

    public boolean isLoaded() {
        return AdActions.isLoaded(this);
    }

    public boolean isClicked() {
        return AdActions.isClicked(this);
    }

    public void pause() {
        AdActions.pause(this);
    }

    public void resume() {
        AdActions.resume(this);
    }

    public boolean isCached() {
        return AdActions.isCached(this);
    }

    /**
     * Releases the ad as destroy does.
     */
    public void release() {
        AdActions.release(this);
    }

    /**
     * The request the ad was loaded for.
     */
    public AdSlot2 getAdSlot() {
        return adSlot;
    }

    public AdShowConfig getAdConfig() {
        return adConfig;
    }

    public AdExtra getExtra() {
        return extra;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getMaterialWidth() {
        return materialWidth;
    }

    public int getMaterialHeight() {
        return materialHeight;
    }

    @Override
    public boolean isTemplateAd() {
        return false;
    }

    /**
     * Drops the SDK ad and the registered views; subclasses release the SDK ad first and call super.
     */
    @Override
    public void destroy() {
        stopVideo();
        nativeAd = null;
        clickableViews = new ArrayList<>();
        context = null;
    }

    @Override
    public String getCp() {
        return cp;
    }

    @Override
    public long getLoadTime() {
        return loadTime;
    }

    @Override
    public String getConfigCodeSlot() {
        return configCodeSlot;
    }

    @Override
    public String getRealCodeSlot() {
        return realCodeSlot;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public String getRealRequestId() {
        return realRequestId;
    }

    @Override
    public int getAdStyle() {
        return adStyle;
    }

    @Override
    public int getEcpm() {
        return ecpm;
    }

    @Override
    public float getPriceWeight() {
        return priceWeight;
    }

    @Override
    public int getSortPrice() {
        return sortPrice;
    }

    @Override
    public int getGuaranteedPrice() {
        return guaranteedPrice;
    }

    @Override
    public int getBidPrice() {
        return ecpm;
    }

    /**
     * The ad's price in cents per thousand impressions, set by the loader from the SDK's answer.
     */
    public void setEcpm(int ecpm) {
        this.ecpm = ecpm;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * The site id the ad was loaded for.
     */
    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    @Override
    public int getMaterialType() {
        return materialType;
    }

    /**
     * The code id the SDK request actually carried (realCodeSlot).
     */
    public void setPlacementId(String placementId) {
        this.realCodeSlot = placementId;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    /**
     * True for an ad that downloads an app (interaction type 12).
     */
    public boolean isDownload() {
        return interactionType == 12;
    }

    /**
     * What identifies the ad in its app facts: its network and request id.
     */
    public String getAdIdentifier() {
        return cp + ":" + requestId;
    }

    /**
     * The id the SDK gave the request the ad answers (realRequestId).
     */
    public void setRequestId(String requestId) {
        this.realRequestId = requestId;
    }

    public void setAdFactory(AdFactory adFactory) {
        this.adFactory = adFactory;
    }

    /**
     * The ad's type code, kept as its style (the splash loaders pass 10, the reward loaders 11).
     */
    public void setAdType(int adType) {
        this.adStyle = adType;
    }

    public void setBidType(int bidType) {
        this.bidType = bidType;
    }

    public void setBidMode(int bidMode) {
        this.bidMode = bidMode;
    }

    /**
     * The network that served the ad ("maplehaze", "jdsdk" ...).
     */
    public void setCp(String cp) {
        this.cp = cp;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * The scene the ad is shown in, a network's code (the OPPO splash: 100 cold start, 101 hot start).
     */
    public void setAdScene(int adScene) {
        this.adScene = adScene;
    }

    /**
     * The ad's position among the ads of its request, 0 for the first.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
