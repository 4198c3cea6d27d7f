package core.reader.app.source;

import com.evveza.ad.bean.sign.SignData;
import com.evveza.adreader.bean.ObjBox;
import com.evveza.adreader.cash.newSeven.NewSevenSignBean;
import com.lrz.coroutine.Dispatcher;

import core.common.task.flow.Observable;
import core.common.task.flow.ResultSubmitter;
import core.common.task.run.Scheduler;

/**
 * Sources of the main page's welfare and cash dialogs. Each is an Observable run on the main thread whose result is
 * the dialog's data, null meaning no dialog.
 * <p>
 * Nothing in the app yet holds the state these dialogs show (sign-in progress, cash levels, red packages, welfare
 * tasks): no store keeps it and no request fetches it. So every source here answers null, as each one says, until
 * that state exists.
 */
public class DialogSources {

    private DialogSources() {
    }

    /** A source whose result is null: the dialog does not show. */
    static <T> Observable<T> noDialog() {
        return Scheduler.create(new ResultSubmitter<T>() {
            @Override
            public T submit() {
                return null;
            }
        }).thread(Dispatcher.MAIN);
    }

    /** The welfare task dialog's task. No task state exists in the app, so it answers null. */
    public static Observable<Object> taskDialogSource(DialogSourceProvider provider) {
        return noDialog();
    }

    /**
     * The red package dialog's red package (offered on every main tab change). No red package is stored or fetched
     * anywhere, so it answers null.
     */
    public static Observable<Object> redPackageSource(DialogSourceProvider provider) {
        return noDialog();
    }

    /**
     * The new user's 7-day sign-in state at pos ("11" store, "14" welfare). Nothing says where that state comes
     * from (the sign config only marks that it was loaded), so it answers null.
     */
    public static Observable<NewSevenSignBean> newUserSignSource(DialogSourceProvider provider, String pos,
            boolean auto) {
        return noDialog();
    }

    /**
     * The cash sign-in dialog's box (CashSignDialog: a flag and the user's SignData). The user's SignData is not
     * kept anywhere, so it answers null.
     */
    public static Observable<ObjBox<Boolean, SignData>> cashSource(DialogSourceProvider provider, boolean auto) {
        return noDialog();
    }

    /** The level-up dialog for level. No level rewards exist in the app, so it answers null. */
    public static Observable<Object> levelSource(DialogSourceProvider provider, int level) {
        return noDialog();
    }

    /** The new user's cash dialog. No new-user cash state exists in the app, so it answers null. */
    public static Observable<Object> newUserCashSource(DialogSourceProvider provider, boolean auto) {
        return noDialog();
    }

    /** The welfare page's dialog. No welfare notice exists in the app, so it answers null. */
    public static Observable<Object> welfareSource(DialogSourceProvider provider) {
        return noDialog();
    }

    /** The cash reward dialog. No cash reward state exists in the app, so it answers null. */
    public static Observable<Object> cashRewardSource(DialogSourceProvider provider, boolean auto) {
        return noDialog();
    }

    /** The cash level dialog for level. No cash levels exist in the app, so it answers null. */
    public static Observable<Object> cashLevelSource(DialogSourceProvider provider, int level) {
        return noDialog();
    }
}
