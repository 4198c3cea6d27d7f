package com.evveza.common.http.base;

/**
 * Callback of an ApiClient request, on the main thread: the envelope's data when its code is 0,
 * otherwise the code and message (the envelope's, or a transport or parse failure's).
 */
public interface NewApiListener<T> {

    void onSuccess(T result);

    void onFailure(int errorCode, String errorMessage);
}
