package ad.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import app.ad.core.base.info.common.basic.NativeAd2;
import app.core.ad.base.view.splash.DownloadDialogListener;

/**
 * Splash ad contract on top of NativeAd2. It covers binding to a container, the render callback,
 * navigation on click and the download dialog.
 */
public interface SplashAd2 extends NativeAd2 {

    /**
     * 将广告关联到容器
     *
     * @param container 广告容器
     * @param listener  广告的交互监听
     */
    void showAd2(ViewGroup container, SplashAdListener listener);

    /**
     * 广告View渲染成功后调用
     */
    void onRenderSuccess();

    /**
     * 启动广告点击要跳转的Activity
     *
     * @param intent   将要跳转Activity的Intent
     * @param activity 当前的Activity
     */
    void launchIntent(Intent intent, Activity activity);

    /**
     * 展示下载对话框
     *
     * @param context  上下文
     * @param listener 对话框监听
     */
    void showDownloadDialog(Context context, DownloadDialogListener listener);

    /**
     * The network's template style of the ad, 0 when it has none.
     */
    default int getTemplateType() {
        return 0;
    }

    /**
     * The kind of the ad's material (image, video) in the network's codes, 0 when unknown.
     */
    default int getMaterialType() {
        return 0;
    }

    /**
     * How the ad's view is rendered, in the network's codes, 0 when unknown.
     */
    default int getRenderType() {
        return 0;
    }

    /**
     * The ad's priority among ads of one price, 0 when it has none.
     */
    default int getPriority() {
        return 0;
    }

    /**
     * Whether the loaded ad may be kept to show later; most splash ads are shown at once.
     */
    default boolean isCacheable() {
        return false;
    }

    /**
     * Whether the loaded ad can show now; an ad's validity (isValid) limits it further.
     */
    default boolean isReady() {
        return true;
    }

    /**
     * The ad's view came into, or left, a window.
     */
    default void onAttach() {
    }

    default void onDetach() {
    }

    /**
     * The ad's type in the network's codes, 0 when unknown.
     */
    default int getAdType() {
        return 0;
    }

    /**
     * The network's layout of the ad (101 full screen, 408 a card), 0 when it names none.
     */
    default int getLayout() {
        return 0;
    }

    /**
     * The ad's price level in the network's scale, 0 when it has none.
     */
    default int getEcpmLevel() {
        return 0;
    }

    /**
     * Whether the network's SDK renders the ad's view itself.
     */
    default boolean isRenderedBySdk() {
        return false;
    }

    /**
     * Resume, pause and cancel the app download the ad started; ads that download nothing ignore them.
     */
    default void resumeAppDownload() {
    }

    default void pauseAppDownload() {
    }

    default void cancelAppDownload() {
    }

    /**
     * The network SDK's version and the ad's version, 0 when unknown.
     */
    default int getSdkVersion() {
        return 0;
    }

    default int getAdVersion() {
        return 0;
    }

    /**
     * Whether the ad's price is known yet (a bidding ad's once its bid came).
     */
    default boolean isPriceReady() {
        return true;
    }

    /**
     * Open the advertised app's privacy policy, permission list and introduction; ads without an
     * app have none.
     */
    default void openPrivacy() {
    }

    default void openPermission() {
    }

    default void openIntroduce() {
    }
}
