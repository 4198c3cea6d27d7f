/*
 * Callback pair receiving either a ready AdHolder or a failure code and message.
 */
package ad.loader;

import ad.loader.model.AdHolder;

public interface AdListener2 {

    void onLoaded(AdHolder holder);

    void onLoadFail(int code, String msg);

}
