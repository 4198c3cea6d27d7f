package com.evveza.common.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type for JSON parsing: {@code new YYType<NewApiResponse<Book>>() {}.getType()}.
 */
public abstract class YYType<T> {
    private final Type type;

    protected YYType() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
