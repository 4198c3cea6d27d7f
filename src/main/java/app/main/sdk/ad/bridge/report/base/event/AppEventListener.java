package app.main.sdk.ad.bridge.report.base.event;

/**
 * What happens to the app an API ad leads to (deep link, store, mini program, install state): each
 * API ad reports the events its server tracks and leaves the others as they are.
 */
public interface AppEventListener {
    default void a() {
    }

    default void b() {
    }

    default void c() {
    }

    default void d() {
    }

    default void e() {
    }

    default void f() {
    }

    default void g() {
    }

    default void h() {
    }

    default void i() {
    }

    default void j() {
    }

    default void k() {
    }

    default void onAppActivated() {
    }
    default void onAppClose() {
    }
    default void onAppRestart() {
    }
    default void onAppStartFail() {
    }
    default void onAppStartSuccess() {
    }
    default void onPackageStartSuccess() {
    }
    default void onWechatAppletFail() {
    }
    default void onWechatAppletOpen() {
    }
    default void onWechatAppletSuccess() {
    }

    default void onAppBackground() {
    }

    default void onAppDestroy() {
    }

    default void onAppForeground() {
    }

    default void onAppInstallByScheme() {
    }
    default void onAppInstall() {
    }
    default void onAppUninstall() {
    }
    default void onAppUninstallByScheme() {
    }
    default void onInvokeAppCancel() {
    }
    default void onInvokeAppFailByScheme() {
    }
    default void onInvokeAppStartByScheme() {
    }
    default void onInvokeAppSuccess() {
    }

    default void onAppInstallPause() {
    }

    default void onAppNotInstalled() {
    }

    default void onAppOpen() {
    }

    default void onAppOpenPause() {
    }

    default void onAppOpenPauseByScheme() {
    }

    default void onAppPause() {
    }

    default void onAppRemoved() {
    }

    default void onAppResume() {
    }

    default void onAppStart() {
    }

    default void onAppStop() {
    }

    default void onClick() {
    }

    default void onClose() {
    }

    default void onCollapse() {
    }

    default void onDeepLinkClick() {
    }

    default void onDeepLinkFail() {
    }

    default void onDeepLinkStart() {
    }

    default void onDeepLinkSuccess() {
    }

    default void onDismiss() {
    }

    default void onExpand() {
    }

    default void onInvokeAppFail() {
    }

    default void onInvokeAppStart() {
    }

    default void onInvokeAppSuccessByScheme() {
    }

    default void onLandingPageOpen() {
    }

    default void onMarketFail() {
    }

    default void onMarketOpen() {
    }

    default void onMarketOpenFail() {
    }

    default void onMiniProgramFail() {
    }

    default void onMiniProgramOpen() {
    }

    default void onOpen() {
    }

    default void onRefresh() {
    }

    default void onReward() {
    }

    default void onSchemeFail() {
    }

    default void onSchemeStart() {
    }

    default void onShow() {
    }

    default void onSkip() {
    }

    default void onTimeout() {
    }
}
