package ad.template;

import android.content.Context;
import android.view.View;

import app.ad.core.base.info.common.basic.NativeAd2;
import app.core.ad.base.render.template.TemplateListener;

/**
 * Template ad contract over NativeAd2. The ad supplies its own View, takes a listener, shows
 * dialogs and accepts a theme.
 */
public interface TemplateAd extends NativeAd2 {

    /**
     * 获取模板广告的 View
     *
     * @param context 上下文
     * @return View
     */
    View getView(Context context);

    /**
     * 设置事件监听
     *
     * @param listener {@link TemplateAdListener}
     */
    void setListener(TemplateAdListener listener);

    /**
     * 展示对话框
     *
     * @param context  上下文
     * @param listener {@link  TemplateListener}
     */
    void showDialog(Context context, TemplateListener listener);

    /**
     * 设置主题
     *
     * @param theme int
     */
    void setTheme(int theme);


    /**
     * The ad's type code (the loader's setAdType).
     */
    default int getAdType() {
        return getAdInfo().getAdStyle();
    }
}
