package core.reader.app.util.config;

import com.evveza.adreader.activity.EvveZaApplication;

/**
 * The bubble over the welfare (benefit) tab that invites the user to it. It is up only after the main
 * page asked for it (show()), while the bottom bar has a benefit tab that is not selected, and never
 * again in this process once the user has opened that tab (EvveZaApplication.isBenefitButtonClicked).
 * The benefit tab's view hears every change through its BubbleListener and shows or hides its notice.
 */
public class BenefitBubble {
    private static final BenefitBubble INSTANCE = new BenefitBubble();

    /** The benefit tab's view, told whether the bubble is to be shown. */
    public interface BubbleListener {
        void onBubbleVisibility(boolean visible);
    }

    private boolean benefitTab;
    private boolean selected;
    private boolean requested;
    private boolean visible;
    private BubbleListener listener;

    public static BenefitBubble getInstance() {
        return INSTANCE;
    }

    /** Sets the view that shows the bubble and tells it the current state; null removes it. */
    public void setBubbleListener(BubbleListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onBubbleVisibility(visible);
        }
    }

    /** True while one of the configurable bottom tabs is the benefit tab. */
    public boolean isBenefitTab() {
        return benefitTab;
    }

    public void setBenefitTab(boolean benefitTab) {
        this.benefitTab = benefitTab;
        update();
    }

    /** The benefit tab became the selected tab (true) or another tab did (false). */
    public void setSelected(boolean selected) {
        this.selected = selected;
        update();
    }

    /** The main page is ready for the bubble. */
    public void show() {
        requested = true;
        update();
    }

    /**
     * A system permission dialog has closed; the bubble it covered is told again to its view, which
     * lays it out over the page as it is now.
     */
    public void onPermissionResult() {
        if (listener != null) {
            listener.onBubbleVisibility(visible);
        }
    }

    private void update() {
        boolean show = requested && benefitTab && !selected && !EvveZaApplication.isBenefitButtonClicked;
        if (show == visible) {
            return;
        }
        visible = show;
        if (listener != null) {
            listener.onBubbleVisibility(show);
        }
    }
}
