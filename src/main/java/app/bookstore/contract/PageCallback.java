/*
 * Single-method callback handed to the ad loaders to signal that they have finished.
 */
package app.bookstore.contract;

public interface PageCallback {
    void onFinish();
}
