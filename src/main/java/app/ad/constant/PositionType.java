/*
 * A source-only annotation whose constants number the ad event positions from 0 to 4, with no
 * gaps.
 */
package app.ad.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PositionType {
    //事件触发位置 0:开屏，1：点击，2：关闭，3：跳过，4：倒计时结束
    int POSITION_OPEN = 0;
    int POSITION_CLICK = 1;
    int POSITION_CLOSE = 2;
    int POSITION_SKIP = 3;
    int POSITION_FINISH = 4;
}
