package com.evveza.common.http.base;

/**
 * Callback of a request made through ApiClient: onSuccess gets the data of a code-0 answer, onFailure
 * the server's code and message or a transport or parse failure (ApiEngine's negative codes).
 */
public interface NewApiListener<T> {

    void onSuccess(T response);

    void onFailure(int errorCode, String errorMsg);
}
