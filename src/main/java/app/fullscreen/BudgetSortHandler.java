package app.fullscreen;

import app.ad.core.base.info.common.basic.NativeAd2;
import app.ad.strategy.model.StrategyConfig;

/**
 * The budget sort (hit type 4): of the new and the kept ad, the one whose cp has more full-screen
 * clicks left today (its cpLimitCnt less today's clicks) is kept; a tie keeps the old ad. The kept
 * ad shows at once on the last ad of a pass when its mode is full screen.
 */
public class BudgetSortHandler {

    private BudgetSortHandler() {
    }

    public static void handle(NativeAd2 response, NativeAd2 firstReservedAd, int siteId, boolean isLastAd, boolean isMulti) {
        NativeAd2 kept = response;
        if (firstReservedAd != null) {
            if (clicksLeft(response) > clicksLeft(firstReservedAd)) {
                response.setFullScreenState(1);
                firstReservedAd.resetFullScreen();
            } else {
                response.resetFullScreen();
                firstReservedAd.setSiteId(15);
                firstReservedAd.setHitType(4);
                kept = firstReservedAd;
            }
        }
        if (isLastAd && siteId == 15 && FullScreenChecker.getFullScreenModeForAd(kept, isMulti) == 2) {
            kept.setFullScreenState(2);
        }
    }

    private static int clicksLeft(NativeAd2 ad) {
        String cp = ad.getAdInfo().getCp();
        StrategyConfig.CpConfig cpConfig = FullScreenManager.getInstance().getAdConfig(cp);
        int limit = cpConfig != null ? cpConfig.cpLimitCnt : 0;
        return limit - FullScreenManager.getInstance().getClickCount(cp, 2);
    }
}
