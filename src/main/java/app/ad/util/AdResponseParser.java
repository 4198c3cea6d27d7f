package app.ad.util;

import com.google.gson.Gson;

/**
 * The JSON form of the API ad sources' request bodies, as their servers read it.
 */
public class AdResponseParser {
    private static final Gson gson = new Gson();

    private AdResponseParser() {
    }

    public static String toJson(Object request) {
        return gson.toJson(request);
    }
}
