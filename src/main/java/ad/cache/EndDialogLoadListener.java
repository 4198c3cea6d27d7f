/*
 * Connects a reward-ad load back to EndDialogManager: when the load ends, it passes the stored
 * LoadCallback to the manager's onLoadEnd, which decides whether the expiry dialog is ready.
 * showEndDialog delegates to AdLoadHelper with this listener.
 */
package ad.cache;

import app.reader.ad.core.load.listener.AdLoadHelper;
import app.reader.ad.core.load.listener.LoadCallback;
import app.reader.ad.core.load.listener.LoadListener;

public final class EndDialogLoadListener implements LoadListener {
    public final LoadCallback listener;
    public final EndDialogManager manager;

    public EndDialogLoadListener(EndDialogManager manager, LoadCallback loadCallback) {
        this.manager = manager;
        this.listener = loadCallback;
    }

    @Override
    public final void onEndDialogLoaded() {
        manager.onLoadEnd(this.listener);
    }

    @Override // app.reader.ad.core.load.listener.LoadListener
    public void showEndDialog() {
        AdLoadHelper.showEndDialog(this);
    }
}
