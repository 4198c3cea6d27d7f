package app.ad.nativeview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.ad.R;
import com.evveza.common.glide.YYImageUtil;

import app.ad.core.base.info.AdResponse;
import app.ad.core.base.info.common.AdInteractionListener;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.core.base.info.nativead.NativeAdObj;

import java.util.ArrayList;
import java.util.List;

/**
 * Self-rendered view of one native ad. The constructor inflates the layout the subclass names
 * (getLayoutId), finds the standard ad_native_* views in it (initViews), binds the ad's title,
 * description, action text, icon, logo and image into them (bindData), and registers the click
 * views with the ad together with an interaction listener that passes the ad's events on to the
 * NativeAdListener. A click on a click view is reported to the ad, which reports it back through
 * that listener. The ad hears the first time the view is attached to a window and reports its exposure itself.
 */
public abstract class NativeAdBaseView<T extends NativeAdBase> extends FrameLayout {

    public T nativeAd;
    public NativeAdListener adListener;
    /**
     * Handed to the ad with the click views; initAdListener sets the forwarding one, a subclass
     * may replace it with setAdInteractionListener.
     */
    public AdInteractionListener interactionListener;

    public View rootView;
    public ImageView imageView;
    public ImageView iconView;
    public ImageView logoView;
    public TextView titleView;
    public TextView descView;
    public TextView actionView;
    public ViewStub videoStub;
    public View videoView;
    /**
     * The template's optional extra view (ad_native_extra), hidden until a subclass shows it.
     */
    public View extraView;

    public List<View> clickViews = new ArrayList<>();
    public List<View> creativeViews = new ArrayList<>();
    /**
     * Views that start the download or open the app directly (the action button).
     */
    public List<View> directClickViews = new ArrayList<>();

    /**
     * Media size in px; 0 leaves the layout's own size.
     */
    public int width;
    public int height;
    /**
     * True while the view is attached and not paused.
     */
    public boolean isShowing;
    /**
     * 0 day, 1 night.
     */
    public int skinTheme;
    private boolean exposed;

    public NativeAdBaseView(Context context, T adData, NativeAdListener adListener) {
        super(context);
        this.nativeAd = adData;
        this.adListener = adListener;
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), this, false);
        if (getExtraLayoutId() != 0 && rootView instanceof ViewGroup) {
            LayoutInflater.from(context).inflate(getExtraLayoutId(), (ViewGroup) rootView, true);
        }
        // A network whose own container takes the view (createRootView, bindCustomView) shows it in that.
        ViewGroup networkRoot = adData instanceof NativeAdObj ? ((NativeAdObj<?, ?>) adData).createRootView(context) : null;
        if (networkRoot != null && rootView instanceof ViewGroup) {
            ((NativeAdObj<?, ?>) adData).bindCustomView((ViewGroup) rootView);
            rootView = rootView.getParent() == networkRoot ? networkRoot : rootView;
        }
        addView(rootView);
        initViews();
        bindData();
        initAdListener();
        setAdListener(interactionListener);
        OnClickListener click = v -> nativeAd.onAdClick();
        for (View view : clickViews) {
            if (view != null) {
                view.setOnClickListener(click);
            }
        }
        for (View view : directClickViews) {
            if (view != null) {
                view.setOnClickListener(click);
            }
        }
    }

    /**
     * The ad layout to inflate.
     */
    public abstract int getLayoutId();

    /**
     * The layout the video stub inflates to hold the ad's media view.
     */
    public abstract int getVideoLayoutId();

    /**
     * Shown in the icon view until (or instead of) the ad's icon.
     */
    public abstract int getIconRes();

    /**
     * The ad network's logo; 0 when the subclass sets the logo itself.
     */
    public int getLogoRes() {
        return 0;
    }

    /**
     * A layout added at the end of the ad layout for extra content; 0 for none.
     */
    public int getExtraLayoutId() {
        return 0;
    }

    /**
     * Finds the standard views; those a layout leaves out stay null.
     */
    public void initViews() {
        imageView = (ImageView) findView(R.id.ad_native_image);
        iconView = (ImageView) findView(R.id.ad_native_icon);
        logoView = (ImageView) findView(R.id.ad_native_logo);
        titleView = (TextView) findView(R.id.ad_native_title);
        descView = (TextView) findView(R.id.ad_native_desc);
        actionView = (TextView) findView(R.id.ad_native_action);
        videoStub = (ViewStub) findView(R.id.ad_native_video_stub);
        extraView = findView(R.id.ad_native_extra);
    }

    public View findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Binds the ad's texts, icon, logo and media and collects the click views: the root, texts,
     * icon and media take clicks, the image and video are the creatives, the action button is a
     * direct click.
     */
    public void bindData() {
        clickViews.add(rootView);
        if (titleView != null) {
            titleView.setText(nativeAd.getTitle());
            clickViews.add(titleView);
        }
        if (descView != null) {
            descView.setText(nativeAd.getDesc());
            clickViews.add(descView);
        }
        if (actionView != null) {
            actionView.setText(nativeAd.getActionText());
            directClickViews.add(actionView);
        }
        if (iconView != null) {
            String iconUrl = nativeAd.getIconUrl();
            if (TextUtils.isEmpty(iconUrl)) {
                iconView.setImageResource(getIconRes());
            } else {
                YYImageUtil.loadImage(getContext(), iconUrl, iconView, getIconRes());
            }
            clickViews.add(iconView);
        }
        if (logoView != null && getLogoRes() != 0) {
            logoView.setImageResource(getLogoRes());
        }
        if (nativeAd.isVideoAd() && videoStub != null) {
            attachExtraView();
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            creativeViews.add(videoView);
        } else {
            bindImage();
            if (imageView != null) {
                creativeViews.add(imageView);
            }
        }
    }

    /**
     * Loads the ad's first image into the image view, the default picture while it loads.
     */
    public void bindImage() {
        if (imageView == null) {
            return;
        }
        List<String> urls = nativeAd.getImageUrls();
        if (urls != null && !urls.isEmpty()) {
            YYImageUtil.loadImage(getContext(), urls.get(0), imageView, R.mipmap.yyad_default_screen);
        } else {
            imageView.setImageResource(R.mipmap.yyad_default_screen);
        }
    }

    /**
     * Puts the ad's own view (its video) into the container, sized by width and height if set.
     */
    public void attachExtraView() {
        View container = getContainer();
        View media = nativeAd.getView(getContext());
        if (!(container instanceof ViewGroup) || media == null) {
            return;
        }
        if (media.getParent() instanceof ViewGroup) {
            ((ViewGroup) media.getParent()).removeView(media);
        }
        ViewGroup.LayoutParams params = width > 0 && height > 0
                ? new FrameLayout.LayoutParams(width, height)
                : new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ((ViewGroup) container).addView(media, params);
    }

    /**
     * The media container, inflated from the video stub (a stub inflates only once).
     */
    public View getContainer() {
        if (videoView == null && videoStub != null) {
            videoStub.setLayoutResource(getVideoLayoutId());
            videoView = videoStub.inflate();
        }
        return videoView;
    }

    /**
     * Sets the listener handed to the ad, unless a subclass set its own while binding: by default
     * it passes every event on to adListener.
     */
    public void initAdListener() {
        if (interactionListener != null) {
            return;
        }
        setAdInteractionListener(new AdInteractionListener() {
            @Override
            public void onAdError(int code, String msg) {
                adListener.onAdError(code, msg);
            }

            @Override
            public void onStartDownload() {
                adListener.onStartDownload();
            }

            @Override
            public void onDownloadTipsDialogShow() {
                adListener.onDownloadTipsDialogShow();
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                adListener.onDownloadTipsDialogDismiss();
            }

            @Override
            public void onAdExposed(AdResponse ad) {
                adListener.onAdExposed(ad);
            }

            @Override
            public void onAdClicked(AdResponse ad) {
                adListener.onAdClicked(ad);
            }

            @Override
            public void onAdClosed(AdResponse ad) {
                adListener.onAdClosed(ad);
            }
        });
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    /**
     * Registers the click views with the ad, which reports its events to listener.
     */
    public void setAdListener(AdInteractionListener listener) {
        View adArea = videoView != null ? videoView : imageView;
        nativeAd.registerClickViews(rootView, adArea, actionView, clickViews, creativeViews, directClickViews, listener);
    }

    /**
     * Colours the texts for the reader's theme (0 day, 1 night).
     */
    public void setSkinTheme(int theme) {
        skinTheme = theme;
        int color = getResources().getColor(theme == 1 ? R.color.yyad_text_night : R.color.yyad_text_day, null);
        if (titleView != null) {
            titleView.setTextColor(color);
        }
        if (descView != null) {
            descView.setTextColor(color);
        }
    }

    /**
     * The view is on screen: tells the ad the first time; the ad reports its own exposure.
     */
    public void onStart() {
        isShowing = true;
        if (!exposed) {
            exposed = true;
            nativeAd.onViewShown(this);
        }
    }

    public void onResume() {
        isShowing = isAttachedToWindow() && isShown();
    }

    public void onPause() {
        isShowing = false;
    }

    /**
     * The view is done with: it stops showing and its ad's view is released.
     */
    public void release() {
        isShowing = false;
        nativeAd.onAdCleanup();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isShowing = false;
    }
}
