package com.evveza.common.http.base;

import com.google.gson.annotations.SerializedName;

/**
 * The server's JSON envelope: {"code": 0, "msg": "...", "data": ...}. A code of 0 means success.
 * The API classes parse it with data left as a {@link com.google.gson.JsonElement}, so callers turn data into
 * their bean (JumpHelper.parseType / parseClass); data stays null when the response omits it.
 */
public class ApiResponse<T> {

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
