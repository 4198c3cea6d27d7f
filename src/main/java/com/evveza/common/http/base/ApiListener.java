package com.evveza.common.http.base;

/**
 * Callback of an API request made through the project's API classes (ShelfApi, ReadApi, UserApi, ApiEngine).
 * Both methods are called on the main thread. onResponse gets the parsed envelope whatever its code is
 * (callers test {@link ApiResponse#getCode()}); onFailure gets transport and parse failures: an HTTP status code
 * or a negative code with the reason.
 *
 * @param <T> type of {@link ApiResponse#getData()}; the API classes deliver the raw "data" member as a
 *            {@link com.google.gson.JsonElement}
 */
public interface ApiListener<T> {

    void onResponse(ApiResponse<T> response);

    void onFailure(int code, String message);
}
