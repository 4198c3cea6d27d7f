package core.reader.app.source;

import android.content.Context;

import core.common.task.flow.Observable;

/**
 * A page that hosts the app's queued dialogs hands out their sources: each source is an Observable whose result is
 * the data the dialog shows, or null when the dialog is not to show (see DialogJob). The main page implements it
 * with DialogSources, ReadDialogSources and SignDialogSources; its fragments ask it through their activity.
 * "auto" tells a dialog that pops up by itself from one the user asked for.
 */
public interface DialogSourceProvider {

    Observable taskDialogSource();

    Observable bookDialogSource(String source, int bookId);

    Observable redPackageSource();

    Observable newUserSignSource(String pos, boolean auto);

    Observable signSource(boolean auto);

    Observable cashSource(boolean auto);

    Observable signRemindSource();

    Observable signResultSource();

    Observable levelSource(int level);

    Observable newUserCashSource(boolean auto);

    Observable welfareSource();

    Observable readTaskSource();

    /** The page's context, for the sources' stores and requests. */
    Context getContext();

    Observable readRewardSource();

    Observable readCoinSource();

    Observable readBookSource(int bookId, String source, int chapterId);

    Observable cashRewardSource(boolean auto);

    Observable readAdSource(boolean auto);

    Observable cashLevelSource(int level);
}
