package app.storage.db;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the app's small stores (daily ad records, reward tip settings) by class, one instance
 * each, made with its no-argument constructor on first use. The stores keep their values in the
 * app's key-value storage.
 */
public final class DbManager {
    public static final DbManager INSTANCE = new DbManager();

    private final Map<Class<?>, Object> stores = new HashMap<>();

    private DbManager() {
    }

    public synchronized <T> T get(Class<T> storeClass) {
        Object store = stores.get(storeClass);
        if (store == null) {
            try {
                store = storeClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create store " + storeClass.getName(), e);
            }
            stores.put(storeClass, store);
        }
        return storeClass.cast(store);
    }
}
