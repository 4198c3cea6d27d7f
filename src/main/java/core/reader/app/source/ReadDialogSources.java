package core.reader.app.source;

import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;

import core.common.task.flow.Observable;
import core.common.task.flow.ResultSubmitter;
import core.common.task.run.Scheduler;
import core.reader.app.ui.read.ReadSettingsManager;

/**
 * Sources of the reading dialogs (reading tasks, rewards, coins, book prompts). Each is an Observable whose result
 * is the dialog's data, null meaning no dialog.
 * <p>
 * The reading task answers the user's reading-task config and the coin offer the coin exchange kept from it; the
 * book prompts answer the book's detail, all from the app's server. Nothing in the app names what the reading
 * reward and reading ad dialogs show, so those answer null.
 */
public class ReadDialogSources {
    private static final Gson gson = new Gson();

    private ReadDialogSources() {
    }

    /** The book dialog for bookId, asked from source: the book's detail; null for a book the server does not know. */
    public static Observable<BookInfo> bookDialogSource(DialogSourceProvider provider, String source, int bookId) {
        return bookSource(provider, bookId, null);
    }

    /** The reading task dialog: the user's reading-task config; null when it cannot be had. */
    public static Observable<UserReadCfg> readTaskSource(DialogSourceProvider provider) {
        return Scheduler.create(new ResultSubmitter<UserReadCfg>() {
            @Override
            public UserReadCfg submit() {
                HashMap<String, String> params = new HashMap<>();
                String url = ActionUrl.getUrl(provider.getContext(), ActionUrl.USER_READ_CFG, params);
                JsonElement data = SourceRequests.fetch(url, params);
                return data != null ? gson.fromJson(data, UserReadCfg.class) : null;
            }
        });
    }

    /** The reading reward dialog. No reading reward is named anywhere in the app, so it answers null. */
    public static Observable<Object> readRewardSource(DialogSourceProvider provider) {
        return DialogSources.noDialog();
    }

    /** The reading coin dialog: the coin exchange kept from the reading-task config; null while none is kept. */
    public static Observable<UserReadCfg.CoinExchange> readCoinSource(DialogSourceProvider provider) {
        return Scheduler.create(new ResultSubmitter<UserReadCfg.CoinExchange>() {
            @Override
            public UserReadCfg.CoinExchange submit() {
                return ReadSettingsManager.getInstance().getCoinExchange();
            }
        });
    }

    /**
     * The dialog offering the book bookId at chapterId, asked from source: the book's detail; null for a book the
     * server does not know.
     */
    public static Observable<BookInfo> readBookSource(DialogSourceProvider provider, int bookId, String source,
            int chapterId) {
        return bookSource(provider, bookId, String.valueOf(chapterId));
    }

    /** The reading ad dialog. No reading ad offer is named anywhere in the app, so it answers null. */
    public static Observable<Object> readAdSource(DialogSourceProvider provider, boolean auto) {
        return DialogSources.noDialog();
    }

    /** The detail of bookId (at chapterId when not null) from the app's server. */
    private static Observable<BookInfo> bookSource(DialogSourceProvider provider, int bookId, String chapterId) {
        return Scheduler.create(new ResultSubmitter<BookInfo>() {
            @Override
            public BookInfo submit() {
                HashMap<String, String> params = new HashMap<>();
                params.put("bookId", String.valueOf(bookId));
                if (chapterId != null) {
                    params.put("chapterId", chapterId);
                }
                String url = ActionUrl.getUrl(provider.getContext(), ActionUrl.BOOK_DETAIL, params);
                JsonElement data = SourceRequests.fetch(url, params);
                return data != null ? gson.fromJson(data, BookInfo.class) : null;
            }
        });
    }
}
