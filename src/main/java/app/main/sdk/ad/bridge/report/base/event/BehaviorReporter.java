package app.main.sdk.ad.bridge.report.base.event;

/**
 * Install and exposure events of an API ad: each API ad reports the events its server tracks and
 * leaves the others as they are.
 */
public interface BehaviorReporter {
    default void a() {
    }

    default void b() {
    }

    default void c() {
    }

    default void d() {
    }

    default void onAppOpened() {
    }

    default void onExpose() {
    }

    default void onExposeEnd() {
    }

    default void onHidden() {
    }

    default void onInstallCancel() {
    }

    default void onInstallComplete() {
    }
    default void onInstallEnd() {
    }
    default void onInstallStart() {
    }
    default void onInstalling() {
    }

    default void onInstallFail() {
    }

    default void onInstallFailed() {
    }
    default void onInstallPause() {
    }
    default void onInstallResume() {
    }

    default void onInstallSuccess() {
    }

    default void onInstalled() {
    }

    default void onStartInstall() {
    }

    default void onVisible() {
    }
}
