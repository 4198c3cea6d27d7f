/*
 * Holds a single shared instance that asks the server which book to suggest next. requestNextBook
 * adds the given id to an ignore set, clears the held config, and sends all ignored ids
 * comma-joined as ignoreExposeBids; both callbacks route the result through applyConfig, passing
 * null on failure. The ignore set grows across requests and is emptied only when the server
 * returns a book already in it. getNextBookConfig returns null from the request until its callback
 * arrives.
 */
package app.reader.nextbook;

import com.evveza.adreader.bean.cash.ReadNextBookConfig;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.NewApiResponse;
import com.evveza.common.json.YYType;

import app.ad.core.AppContext;
import app.reader.base.http.ApiClient;
import app.reader.net.UrlBuilder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ReadNextBookManager {

    /**
     * A HashSet, so repeated ids collapse and the joined order is unspecified.
     */
    private final Set<String> ignoredBookIds = new HashSet<>();
    /**
     * Public, so it can also be read and written directly, bypassing getNextBookConfig.
     */
    public ReadNextBookConfig nextBookConfig;

    private static final ReadNextBookManager instance = new ReadNextBookManager();

    private ReadNextBookManager() {}

    public static ReadNextBookManager getInstance() {
        return ReadNextBookManager.instance;
    }

    /**
     * Joins the ids with commas, so {"12","34"} gives "12,34" or "34,12" and an empty set gives
     * "".
     */
    private String joinIgnoredIds() {
        int order = 0;

        try {
            StringBuilder builder = new StringBuilder();

            for (String value : ignoredBookIds) {
                // The counter puts a comma before every value except the first.
                if (order <= 0) {
                    builder.append(value);
                } else {
                    builder.append(",");
                    builder.append(value);
                }

                order++;
            }

            return builder.toString();
        } catch (Exception exception) {
            exception.printStackTrace();

            return "";
        }
    }

    /**
     * Called from both callbacks; a null config also clears the stored result.
     */
    private void applyConfig(ReadNextBookConfig config) {
        nextBookConfig = config;

        if (config != null) {
            // A suggestion that was already ignored empties the set, so the next request sends
            // only its own id.
            if (ignoredBookIds.contains(String.valueOf(config.bookId))) {
                ignoredBookIds.clear();
            }
        }
    }

    public ReadNextBookConfig getNextBookConfig() {
        return nextBookConfig;
    }

    public void requestNextBook(int bookId) {
        // Stored as a String so it matches the String.valueOf check in applyConfig.
        ignoredBookIds.add(String.valueOf(bookId));

        nextBookConfig = null;
        // This local string shadows the set field.
        String ignoredBookIds = getInstance().joinIgnoredIds();
        Map<String, String> params = new HashMap<>();

        params.put("ignoreExposeBids", ignoredBookIds);

        String url =
                UrlBuilder.build(
                        AppContext.getContext(),
                        "https://api.reader.example/goway/goread/app/section/getNextBook",
                        params);

        ApiClient.request(
                AppContext.getContext(),
                url,
                params,
                true,
                new YYType<NewApiResponse<ReadNextBookConfig>>() {}.getType(),
                new NewApiListener<ReadNextBookConfig>() {
                    @Override
                    public void onSuccess(ReadNextBookConfig response) {
                        getInstance().applyConfig(response);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getInstance().applyConfig(null);
                    }
                });
    }
}
