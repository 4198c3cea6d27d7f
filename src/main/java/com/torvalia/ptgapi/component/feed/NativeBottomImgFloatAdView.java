/*
 * Feed ad view that inflates a cover-image layout with a floating title line and renders an Ad's
 * title, description and picture. init inflates the layout and fills the view fields, including
 * the inherited rootView and closeView, and setAd relies on those fields. setAd fills the texts,
 * hides the whole view and downloads the image at ad.getSrc(). A loaded bitmap shows the view and
 * reports success to adRenderListener; a download error reports failure instead.
 */
package com.torvalia.ptgapi.component.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.RequiresApi;

import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.utils.ContextUtils;
import com.torvalia.adsdk.lib.utils.DownloadImageTask;
import com.torvalia.adsdk.R;

/**
 * 底部文字图片
 */
public class NativeBottomImgFloatAdView extends BaseFeedView {

    private ImageView cover;
    private TextView title;
    private TextView source;
    private RelativeLayout rl_video;
    private TextView video_duration;
    private TextView comment;
    private TextView time;
    private View line;
    private View itemView;
    private TextView floatText;
    private RelativeLayout Rl_bot1;
    public RelativeLayout Rl_bot2;

    public VideoView videoView;

    public NativeBottomImgFloatAdView(Context context) {
        super(context);
        initAttr(null, 0);
    }

    public NativeBottomImgFloatAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(attrs, 0);
    }

    @SuppressLint("NewApi")
    public NativeBottomImgFloatAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttr(attrs, defStyle);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void initAttr(AttributeSet attrs, int defStyle) {

    }

    @Override
    public void setParams(int width, int height) {

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void init(Context context) {
        // Inflated without a parent and then added below at match-parent size, so this view's own
        // layout params decide the item's size.
        itemView = LayoutInflater.from(context).inflate(R.layout.ptg_native_img_bottom_float, null);
        source = itemView.findViewById(R.id.ptg_source);
        line = itemView.findViewById(R.id.ptg_line);
        videoView = itemView.findViewById(R.id.ptg_videoView);
        rootView = itemView.findViewById(R.id.ptg_ll_item);
        title = itemView.findViewById(R.id.ptg_tv_title);
        cover = itemView.findViewById(R.id.ptg_img_video);
        rl_video = itemView.findViewById(R.id.ptg_ll_videoCenter);
        video_duration = itemView.findViewById(R.id.ptg_tv_video_duration);
        comment = itemView.findViewById(R.id.ptg_tv_2);
        time = itemView.findViewById(R.id.ptg_tv_3);
        closeView = itemView.findViewById(R.id.ptg_img_close);
        Rl_bot1 = itemView.findViewById(R.id.ptg_rl_bot1);
        // The float title view comes from the float layout, and setAd fills it from the ad
        // description.
        floatText = itemView.findViewById(R.id.ptg_tv_float_title);
        this.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Center-crop fills the cover area and trims the overflow of pictures whose aspect ratio
        // differs.
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach asks for a fresh layout pass and a redraw.
        requestLayout();
        invalidate();//重绘
    }

    @Override
    public void setAd(Ad ad) {
        try {
            // The texts are set before the view is hidden, so they are already in place when the
            // image arrives.
            title.setText(ad.getTitle());
            // An empty or null description hides the float text, as the layout does.
            if (!TextUtils.isEmpty(ad.getDesc())) {
                floatText.setText(ad.getDesc());
                floatText.setVisibility(VISIBLE);
            } else {
                floatText.setVisibility(GONE);
            }
            Rl_bot1.setVisibility(VISIBLE);
            // 图片加载完成前先隐藏
            rl_video.setVisibility(GONE);
            videoView.setVisibility(GONE);
            // Example: an ad with a title and an empty description shows the title and bottom bar
            // without float text, and nothing at all until the cover loads. If the download fails
            // it stays gone.
            this.setVisibility(GONE);

            // Both callbacks reach adRenderListener only when it is set; with none, a failed load
            // leaves the view hidden with no report.
            DownloadImageTask imageTask = new DownloadImageTask(ContextUtils.getApplication(this), new DownloadImageTask.Callback() {
                @Override
                public void onError(Exception e) {
                    if (adRenderListener != null) {
                        // Failure is reported with code 50009 and the exception from the task.
                        adRenderListener.onAdRenderFail(NativeBottomImgFloatAdView.this, 50009, e);
                    }
                }

                @Override
                public void onLoad(Bitmap bm) {
                    cover.setImageBitmap(bm);
                    // The cover bitmap is set before the view turns visible, so the item never
                    // shows an empty cover.
                    NativeBottomImgFloatAdView.this.setVisibility(VISIBLE);
                    if (adRenderListener != null) {
                        adRenderListener.onAdRenderSuccess(NativeBottomImgFloatAdView.this);
                    }
                }
            });

            String src = ad.getSrc();
            imageTask.start(src);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startAnimation() {
    }


}
