package com.evveza.common.http.base;

import com.google.gson.annotations.SerializedName;

/**
 * The server's JSON envelope parsed with its data as the caller's bean: {"code": 0, "msg": "...", "data": ...}.
 */
public class NewApiResponse<T> {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
