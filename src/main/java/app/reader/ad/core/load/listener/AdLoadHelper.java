package app.reader.ad.core.load.listener;

/**
 * Default behaviour shared by LoadListener implementations.
 */
public class AdLoadHelper {

    /**
     * The default of LoadListener.showEndDialog: a listener without an end dialog of its own has
     * nothing to show, so this leaves the screen as it is.
     */
    public static void showEndDialog(LoadListener listener) {
    }
}
