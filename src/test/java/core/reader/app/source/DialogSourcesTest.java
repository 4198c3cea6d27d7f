package core.reader.app.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evveza.ad.bean.sign.SignData;
import com.evveza.adreader.bean.ObjBox;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.cash.newSeven.NewSevenSignBean;
import com.evveza.server.AppServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

import app.ad.core.AppContext;
import core.common.kv.StoreHub;
import core.common.task.flow.Observable;
import core.reader.app.ui.read.ReadSettingsManager;
import core.reader.store.kv.SignCountRecord;

/** The main page's dialog sources answer from the app's server and the app's stores. */
@RunWith(RobolectricTestRunner.class)
public class DialogSourcesTest {
    /** A sign-in config where today is signed and withdrawn, and the level's prize is not won by signing. */
    private static final File SIGNED_DATA = new File("src/test/resources/server/signed-data.json");
    private static final Object NO_DIALOG = new Object();

    private AppServer server;
    /** The page the sources ask: only its context is used. */
    private final DialogSourceProvider provider = (DialogSourceProvider) Proxy.newProxyInstance(
            DialogSourceProvider.class.getClassLoader(), new Class<?>[] {DialogSourceProvider.class},
            (proxy, method, args) -> RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the source and answers its result, null for no dialog. */
    @SuppressWarnings("unchecked")
    private static <T> T result(Observable<T> source) throws InterruptedException {
        AtomicReference<Object> out = new AtomicReference<>();
        source.subscribe(new Observable.Subscriber<T>() {
            @Override
            public void onResult(T result) {
                out.set(result != null ? result : NO_DIALOG);
            }

            @Override
            public void onError(Throwable e) {
                out.set(e);
            }
        });
        for (int i = 0; i < 1000 && out.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return out.get() == NO_DIALOG ? null : (T) out.get();
    }

    @Test
    public void newUserSignAnswersTheServedSignInStateAndKeepsItOfferedByItselfOnceADay() throws Exception {
        NewSevenSignBean bean = result(DialogSources.newUserSignSource(provider, "11", true));
        assertEquals(2, bean.getSignDays());
        assertEquals(0, bean.getTodaySigned());
        assertEquals(3, AppContext.getSignData().getLevelId());
        assertNull(result(DialogSources.newUserSignSource(provider, "14", true)));
        assertEquals(2, result(DialogSources.newUserSignSource(provider, "14", false)).getSignDays());
    }

    @Test
    public void cashSignAnswersTheServedSignDataOnceADay() throws Exception {
        ObjBox<Boolean, SignData> box = result(DialogSources.cashSource(provider, true));
        assertEquals(3, box.getSecond().getLevelId());
        assertNull(result(DialogSources.cashSource(provider, true)));
    }

    @Test
    public void signAnswersWhenTheLevelsPrizeIsWonBySigning() throws Exception {
        StoreHub.INSTANCE.get(SignCountRecord.class).setLimit(0);
        SignData signData = result(SignDialogSources.signSource(provider, true));
        assertEquals(2, signData.getPrizes().get(signData.getLevelId() - 1).getSignWay());
    }

    @Test
    public void signedWithdrawnOrSwitchedOffTodayAnswersNoDialog() throws Exception {
        server.stop();
        server = AppServer.start(SIGNED_DATA);
        assertNull(result(DialogSources.newUserSignSource(provider, "11", true)));
        assertNull(result(DialogSources.cashSource(provider, true)));
        StoreHub.INSTANCE.get(SignCountRecord.class).setLimit(0);
        assertNull(result(SignDialogSources.signSource(provider, true)));
        StoreHub.INSTANCE.get(SignCountRecord.class).setLimit(-1);
        assertEquals(1, result(SignDialogSources.signSource(provider, true)).getLevelId());
    }

    @Test
    public void readTaskAnswersTheServedReadingTaskConfig() throws Exception {
        UserReadCfg cfg = result(ReadDialogSources.readTaskSource(provider));
        assertEquals(120, cfg.getAcct().getCoins());
    }

    @Test
    public void readCoinAnswersTheKeptCoinExchange() throws Exception {
        assertNull(result(ReadDialogSources.readCoinSource(provider)));
        ReadSettingsManager.getInstance().setCoinExchange(new Gson().fromJson(
                "{\"exchangeFreeAds\":{\"userDailyExchangeCnt\":3}}", UserReadCfg.CoinExchange.class));
        UserReadCfg.CoinExchange exchange = result(ReadDialogSources.readCoinSource(provider));
        assertEquals(3, exchange.getExchangeFreeAds().getUserDailyExchangeCnt());
    }

    @Test
    public void bookSourcesAnswerTheServedBookAndNoDialogForAnUnknownOne() throws Exception {
        BookInfo book = result(ReadDialogSources.bookDialogSource(provider, "shelf", 1002));
        assertEquals("The Oldest Tree", book.getName());
        assertEquals("Upstream", result(ReadDialogSources.readBookSource(provider, 1005, "read", 2)).getName());
        assertNull(result(ReadDialogSources.readBookSource(provider, 999, "read", 1)));
    }
}
