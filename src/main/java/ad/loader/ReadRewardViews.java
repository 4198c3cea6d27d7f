package ad.loader;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.cache.RewardTipManager;
import ad.loader.model.AdHolder;
import app.reader.benefit.reward.loader.model.request.FetchRequest;
import app.reader.remote.model.ReadAdCfg;
import core.reader.ad.AdConfigSync;
import core.reader.app.util.JumpHelper;
import core.reader.app.util.image.CoverImageLoader;

/**
 * The reading page's reward tactics, in a bar above its page: site 5's banner reward video
 * (layout 301: the banner picture of its holder) while its loader's canShow passes, a tap on which
 * plays its video; and below it RewardTipManager's tip (tactic 1001) on the pages its rules allow.
 * While either tactic is configured the bar keeps its room hidden or shown, so the page's layout stays.
 */
public class ReadRewardViews {
    /** The site of the banner reward video. */
    public static final int BANNER_SITE = 5;
    private final ImageView banner;
    private final TextView tip;
    /**
     * How the banner and tip hide: keeping their room while the kept config names either tactic, at
     * any reading level.
     */
    private final int hidden;
    /** The banner shown, until it is tapped. */
    private AdHolder<?> holder;

    /** Adds the hidden banner and tip to the page's parent, just above the page, which gets the height left. */
    public ReadRewardViews(View page) {
        Context context = page.getContext();
        ReadAdCfg cfg = AdConfigSync.getReadAdCfg();
        hidden = cfg != null && (cfg.bannerVideoCfgs != null && !cfg.bannerVideoCfgs.isEmpty()
                || cfg.popupCfgs != null && !cfg.popupCfgs.isEmpty()) ? View.INVISIBLE : View.GONE;
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.VERTICAL);
        banner = new ImageView(context);
        banner.setContentDescription("看视频领奖励");
        banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        banner.setVisibility(hidden);
        banner.setOnClickListener(v -> {
            AdHolder<?> shown = holder;
            holder = null;
            banner.setVisibility(hidden);
            shown.show((Activity) v.getContext(), BANNER_SITE, 0);
        });
        bar.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, JumpHelper.dp2px(60));
        tip = new TextView(context);
        // One line of the tip's text, kept while it hides, so its room stays the same.
        tip.setSingleLine(true);
        tip.setText(RewardTipManager.getInstance().getRewardTipText());
        tip.setVisibility(hidden);
        bar.addView(tip);
        ViewGroup parent = (ViewGroup) page.getParent();
        parent.addView(bar, parent.indexOfChild(page), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** A page of the chapter shows: today's reading time may let the banner or the tip show. */
    public void onPageShown(int chapterId, int pagePosition) {
        if (holder == null && AdRegistry.getLoader(BANNER_SITE).canShow()) {
            AdRegistry.fetchAd(new FetchRequest(BANNER_SITE, 0), new AdListener2() {
                @Override
                public void onLoaded(AdHolder loaded) {
                    holder = loaded;
                    loaded.prepare(0);
                    CoverImageLoader.load(banner, (String) loaded.tags.get(0), 0);
                    banner.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadFail(int code, String msg) {
                }
            });
        }
        RewardTipManager tips = RewardTipManager.getInstance();
        tips.checkRewardTip();
        boolean tipShown = tips.canShowTip(chapterId, pagePosition);
        if (tipShown) {
            tip.setText(tips.getRewardTipText());
        }
        tip.setVisibility(tipShown ? View.VISIBLE : hidden);
    }
}
