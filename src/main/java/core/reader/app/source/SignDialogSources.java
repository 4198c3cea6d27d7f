package core.reader.app.source;

import com.evveza.ad.bean.sign.SignData;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;

import app.ad.core.AppContext;
import app.reader.net.UrlBuilder;
import core.common.kv.StoreHub;
import core.common.task.flow.Observable;
import core.common.task.flow.ResultSubmitter;
import core.common.task.run.Scheduler;
import core.reader.store.kv.DayStats;
import core.reader.store.kv.SignCountRecord;

/**
 * Sources of the sign-in dialogs. Each is an Observable whose result is the dialog's data, null meaning no dialog.
 * <p>
 * The sign-in state is the seven-day sign-in config the app's server answers (the request the ad registry makes
 * for its sign-in holder); each fetch keeps it in {@link AppContext#setSignData}. The reminder and the result
 * dialogs show data that nothing in the app names, so they answer null.
 */
public class SignDialogSources {
    /** The seven-day sign-in config's address. */
    static final String SIGN_CONFIG_URL = "https://api.reader.example/act/app/sevenSignin/getConf";
    private static final Gson gson = new Gson();

    private SignDialogSources() {
    }

    /**
     * Fetches the seven-day sign-in config from the app's server and keeps its SignData in AppContext; null when
     * the request fails.
     */
    static JsonElement fetchSignConfig(DialogSourceProvider provider) {
        HashMap<String, String> params = new HashMap<>();
        String url = UrlBuilder.build(provider.getContext(), SIGN_CONFIG_URL, params);
        JsonElement data = SourceRequests.fetch(url, params);
        if (data != null && data.isJsonObject()) {
            AppContext.setSignData(gson.fromJson(data, SignData.class));
            return data;
        }
        return null;
    }

    /** The user's SignData, freshly fetched; null when the request fails. */
    static SignData fetchSignData(DialogSourceProvider provider) {
        JsonElement data = fetchSignConfig(provider);
        return data != null ? gson.fromJson(data, SignData.class) : null;
    }

    /**
     * The sign-in dialog's SignData, when the sign-in is due (the rule of MainActivity.needShowSign): the prize of
     * the user's level is won by signing (signWay 2), or the sign-in count limit (SignCountRecord) is unlimited
     * (-1) or above today's count; a limit of 0 switches it off.
     */
    public static Observable<SignData> signSource(DialogSourceProvider provider, boolean auto) {
        return Scheduler.create(new ResultSubmitter<SignData>() {
            @Override
            public SignData submit() {
                SignData signData = fetchSignData(provider);
                return isSignDue(signData) ? signData : null;
            }
        });
    }

    static boolean isSignDue(SignData signData) {
        if (signData != null && signData.getLevelId() >= 1 && signData.getPrizes() != null
                && signData.getPrizes().size() >= signData.getLevelId()) {
            SignData.Prize prize = signData.getPrizes().get(signData.getLevelId() - 1);
            if (prize != null && prize.getSignWay() != 2) {
                int limit = StoreHub.INSTANCE.get(SignCountRecord.class).getLimit();
                return limit != 0 && (limit == -1 || limit > DayStats.getDayCount());
            }
            return true;
        }
        return false;
    }

    /** The sign-in reminder. What it reminds of is named nowhere in the app, so it answers null. */
    public static Observable<Object> signRemindSource(DialogSourceProvider provider) {
        return DialogSources.noDialog();
    }

    /** The sign-in result dialog. The app has no sign-in action whose result it could show, so it answers null. */
    public static Observable<Object> signResultSource(DialogSourceProvider provider) {
        return DialogSources.noDialog();
    }
}
