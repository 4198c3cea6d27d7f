package core.common.kv;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out the one instance of each kv record class (e.g. WidgetRecord), created on first use with its
 * public no-arg constructor. The records keep their values in SharedPreferences themselves.
 */
public enum StoreHub {
    INSTANCE;

    private final ConcurrentHashMap<Class<?>, Object> stores = new ConcurrentHashMap<>();

    public <T> T get(Class<T> cls) {
        Object store = stores.get(cls);
        if (store == null) {
            try {
                store = cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create store " + cls.getName(), e);
            }
            Object previous = stores.putIfAbsent(cls, store);
            if (previous != null) {
                store = previous;
            }
        }
        return cls.cast(store);
    }
}
