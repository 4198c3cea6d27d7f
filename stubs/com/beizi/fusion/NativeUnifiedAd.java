package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Stand-in for the BeiZi ad SDK's self-rendered native ad loader. loadAd answers on the main
 * looper: an empty position id fails with onAdFailed, any other loads one image ad whose title
 * names the position id; it has no image, video, icon or price. The ad reports its exposure once
 * its container is in a window and a click on a registered view, both to the loader's listener.
 */
public class NativeUnifiedAd {

    private final Context context;
    private final String posId;
    private final NativeUnifiedAdListener listener;
    private final long timeout;
    private final int count;
    private boolean hideAdLogo;
    private boolean loaded;
    private boolean destroyed;

    public NativeUnifiedAd(Context context, String posId, NativeUnifiedAdListener listener, long timeout, int count) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        this.timeout = timeout;
        this.count = count;
    }

    public void setHideAdLogo(boolean hide) {
        hideAdLogo = hide;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (TextUtils.isEmpty(posId)) {
                listener.onAdFailed(10001);
                return;
            }
            loaded = true;
            listener.onAdLoaded(new Response());
        });
    }

    public boolean isLoaded() {
        return loaded && !destroyed;
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }

    private final class Response implements NativeUnifiedAdResponse {
        private final FrameLayout container = new FrameLayout(context);
        private boolean exposed;

        @Override
        public int getMaterialType() {
            return 1;
        }

        @Override
        public boolean isVideo() {
            return false;
        }

        @Override
        public String getActionText() {
            return "";
        }

        @Override
        public String getImageUrl() {
            return null;
        }

        @Override
        public List<String> getImgList() {
            return null;
        }

        @Override
        public String getTitle() {
            return "BeiZi ad " + posId;
        }

        @Override
        public String getDescription() {
            return "";
        }

        @Override
        public String getIconUrl() {
            return "";
        }

        @Override
        public int getECPM() {
            return 0;
        }

        @Override
        public View getVideoView() {
            return null;
        }

        @Override
        public ViewGroup getViewContainer() {
            return container;
        }

        @Override
        public void registerViewForInteraction(List<View> clickViews) {
            if (clickViews != null) {
                for (View view : clickViews) {
                    if (view != null) {
                        view.setOnClickListener(v -> {
                            if (!destroyed) {
                                listener.onAdClick();
                            }
                        });
                    }
                }
            }
            if (container.isAttachedToWindow()) {
                expose();
                return;
            }
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    expose();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        private void expose() {
            if (!exposed && !destroyed) {
                exposed = true;
                listener.onAdShown();
            }
        }
    }
}
