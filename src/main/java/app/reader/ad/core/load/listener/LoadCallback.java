package app.reader.ad.core.load.listener;

/**
 * Told by EndDialogManager when the end-of-benefit dialog may be shown (1 ad-free lost, 2 VIP
 * lost).
 */
public interface LoadCallback {

    void onDialogReady(int dialogType);
}
