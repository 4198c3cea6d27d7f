/*
 * A source-only annotation of ad display statuses: 0 means none, and the lifecycle statuses run
 * consecutively from 10 to 15.
 */
package app.ad.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShowStatus {

    int STATUS_NONE = 0;

    //请求广告
    int STATUS_REQUESTED = 10;
    //已加载
    int STATUS_LOADED = 11;
    //已展示
    int STATUS_SHOWN = 12;
    //已点击
    int STATUS_CLICKED = 13;
    //被关闭
    int STATUS_CLOSED = 14;
    //失败
    int STATUS_FAILED = 15;
}
