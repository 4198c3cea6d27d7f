package com.evveza.adreader.service.api.action;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

import app.settings.AppSettings;

/**
 * The catalogue of the app's API actions: each action number maps to a path under the API base address.
 * <p>
 * The base address is a setting, so no run reaches a real server: the system property {@code evveza.api.base}
 * wins, else the SharedPreferences file {@code evveza_api}, key {@code api_base_url}, else
 * {@link #DEFAULT_BASE_URL}, a server on this machine.
 */
public class ActionUrl {
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:18080/";
    public static final String BASE_URL_PROPERTY = "evveza.api.base";
    public static final String PREFS_NAME = "evveza_api";
    public static final String KEY_BASE_URL = "api_base_url";

    /** Books offered when a new user leaves the app. */
    public static final int EXIT_BOOKS = 49;
    /** A book's info from the id carried by a share deep link. */
    public static final int BOOK_BY_DEEPLINK_ID = 101;
    /** A book's info from a wap (H5 page) book id. */
    public static final int BOOK_BY_WAP_ID = 102;
    /** A book's detail, to put it on the shelf. */
    public static final int BOOK_DETAIL = 103;
    /** Books recommended on the shelf, by type ("5" popups, "6" new user). */
    public static final int SHELF_RECOMMEND = 104;
    /** The user's reading-task config. */
    public static final int USER_READ_CFG = 105;
    /** The user's coin account. */
    public static final int USER_ACCOUNT = 106;
    /** The user's public IP address as the server sees it. */
    public static final int USER_IP = 107;
    /** Signs in with a WeChat authorization code ("code"); answers the account's user id ("userId"). */
    public static final int USER_WECHAT_LOGIN = 120;
    /** Sends the shelf's book ids; answers the cloud shelf's books. */
    public static final int SHELF_SYNC = 108;
    /** The app's basic info and block switches. */
    public static final int CLIENT_INIT = 109;
    /** One page of the book store: the modules of a channel (and classify). */
    public static final int STORE_PAGE = 110;
    /** The rank lists of a classify, each with its books. */
    public static final int RANK_LIST = 111;
    /** The ad config: per ad site, the ad sources to load from. */
    public static final int AD_CONFIG = 130;
    /** A book's chapter list: chapter id, title and index of each. */
    public static final int CHAPTER_LIST = 112;
    /** One chapter of a book with its text. */
    public static final int CHAPTER_CONTENT = 113;
    /** The reading and listening seconds of a period, per book. */
    public static final int READ_TIME_REPORT = 114;

    /**
     * Returns the address of the action and adds the common request parameters to params: the package name
     * ("pkg") and, once the user is known, the user id ("userId").
     *
     * @throws IllegalArgumentException for an action number the catalogue does not hold
     */
    public static String getUrl(Context context, int action, Map<String, String> params) {
        params.put("pkg", context.getPackageName());
        String userId = AppSettings.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        return getBaseUrl(context) + getPath(action);
    }

    /** The API base address, always ending with "/". */
    public static String getBaseUrl(Context context) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(base)) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            base = prefs.getString(KEY_BASE_URL, DEFAULT_BASE_URL);
        }
        if (TextUtils.isEmpty(base)) {
            base = DEFAULT_BASE_URL;
        }
        return base.endsWith("/") ? base : base + "/";
    }

    private static String getPath(int action) {
        switch (action) {
            case EXIT_BOOKS:
                return "api/book/exitBooks";
            case BOOK_BY_DEEPLINK_ID:
                return "api/book/infoByDeeplinkId";
            case BOOK_BY_WAP_ID:
                return "api/book/infoByWapId";
            case BOOK_DETAIL:
                return "api/book/detail";
            case SHELF_RECOMMEND:
                return "api/shelf/recommend";
            case USER_READ_CFG:
                return "api/read/userTaskConfig";
            case USER_ACCOUNT:
                return "api/user/accountInfo";
            case USER_IP:
                return "api/user/ip";
            case USER_WECHAT_LOGIN:
                return "api/user/loginByWeChat";
            case SHELF_SYNC:
                return "api/shelf/sync";
            case CLIENT_INIT:
                return "api/app/clientInit";
            case STORE_PAGE:
                return "api/bookStore/page";
            case RANK_LIST:
                return "api/rank/list";
            case AD_CONFIG:
                return "api/ad/config";
            case CHAPTER_LIST:
                return "api/book/chapters";
            case CHAPTER_CONTENT:
                return "api/book/chapter";
            case READ_TIME_REPORT:
                return "api/read/reportDuration";
            default:
                throw new IllegalArgumentException("Unknown action " + action);
        }
    }
}
