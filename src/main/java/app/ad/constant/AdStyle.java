package app.ad.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*图片格式*/
@Retention(RetentionPolicy.SOURCE)
public @interface AdStyle {
    //非API广告
    int STYLE_NONE = 0;
    //横幅广告
    int STYLE_BANNER = 1;
    //插屏广告
    int STYLE_INTERSTITIAL = 2;
    //开屏广告
    int STYLE_SPLASH = 3;
    //原生广告
    int STYLE_NATIVE = 4;
}
