package core.reader.app.source;

import com.evveza.ad.bean.sign.SignData;
import com.evveza.adreader.bean.ObjBox;
import com.evveza.adreader.cash.newSeven.NewSevenSignBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lrz.coroutine.Dispatcher;

import app.settings.AppSettings;
import core.common.task.flow.Observable;
import core.common.task.flow.ResultSubmitter;
import core.common.task.run.Scheduler;
import core.reader.store.kv.CashLimitChecker;

/**
 * Sources of the main page's welfare and cash dialogs. Each is an Observable whose result is the dialog's data, null
 * meaning no dialog.
 * <p>
 * The new user's sign-in and the cash sign-in answer from the seven-day sign-in config the app's server answers
 * (see {@link SignDialogSources}). Nothing in the app names the state the other dialogs show (cash levels, red
 * packages, welfare tasks and notices): no store keeps it and no request fetches it, so those answer null, as each
 * one says.
 */
public class DialogSources {

    private static final Gson gson = new Gson();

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
     * The new user's 7-day sign-in state at pos ("11" store, "14" welfare): the signed days and today's mark of the
     * seven-day sign-in config. Null when today is already signed or the config cannot be had, and for an automatic
     * offer (auto) when one already showed today for this account (counted as CashLimitChecker counts the cash one).
     */
    public static Observable<NewSevenSignBean> newUserSignSource(DialogSourceProvider provider, String pos,
            boolean auto) {
        return Scheduler.create(new ResultSubmitter<NewSevenSignBean>() {
            @Override
            public NewSevenSignBean submit() {
                JsonElement config = SignDialogSources.fetchSignConfig(provider);
                NewSevenSignBean bean = config != null ? gson.fromJson(config, NewSevenSignBean.class) : null;
                return bean != null && bean.getTodaySigned() != 1
                        && (!auto || CashLimitChecker.canShow("newUserSign_" + AppSettings.getUserId())) ? bean : null;
            }
        });
    }

    /**
     * The cash sign-in dialog's box (CashSignDialog: a flag and the user's SignData), by the rules of
     * MainActivity.offerCashSignDialog: null when the user already withdrew today, or when the dialog already
     * showed today for this account (CashLimitChecker, which counts this answer as today's show).
     */
    public static Observable<ObjBox<Boolean, SignData>> cashSource(DialogSourceProvider provider, boolean auto) {
        return Scheduler.create(new ResultSubmitter<ObjBox<Boolean, SignData>>() {
            @Override
            public ObjBox<Boolean, SignData> submit() {
                SignData signData = SignDialogSources.fetchSignData(provider);
                if (signData == null || signData.getIsTodayWithdraw() == 1) {
                    return null;
                }
                if (!CashLimitChecker.canShow(AppSettings.getUserId())) {
                    return null;
                }
                return new ObjBox<>(Boolean.FALSE, signData);
            }
        });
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
