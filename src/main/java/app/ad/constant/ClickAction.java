/*
 * A source-only annotation: the annotation is dropped when compiled, while its int constants still
 * compile as ordinary constants naming click responses.
 */
package app.ad.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ClickAction {
    //事件点击响应 0:无动作或响应，1：点击下载，2：点击打开应用
    /**
     * 无需响应动作
     */
    int ACTION_NONE = 0;
    /**
     * 点击跳下载下载链接
     */
    int ACTION_DOWNLOAD = 1;
    /**
     * 点击跳相应的app
     */
    int ACTION_OPEN = 2;
    /**
     * 点击跳DeepLink打开App
     */
    int ACTION_DEEP_LINK = 3;
}
