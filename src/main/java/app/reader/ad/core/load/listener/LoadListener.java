package app.reader.ad.core.load.listener;

/**
 * Listener of a reward request's load. onEndDialogLoaded is called once the load has ended,
 * whether ads arrived or not.
 */
public interface LoadListener {

    void onEndDialogLoaded();

    /**
     * Listeners without a dialog of their own delegate to AdLoadHelper.showEndDialog.
     */
    void showEndDialog();
}
