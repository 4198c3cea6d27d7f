package app.core.ad.base.loader;

import java.util.List;

public interface SimpleAdLoadListener<T> {
    void onSuccess(List<T> ads);

    void onError(int code, String message);
}
