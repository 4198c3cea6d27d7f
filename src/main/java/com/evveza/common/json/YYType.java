package com.evveza.common.json;

import com.google.gson.reflect.TypeToken;

/**
 * A generic type captured for Gson: new YYType<List<Foo>>() {}.getType().
 */
public class YYType<T> extends TypeToken<T> {
}
