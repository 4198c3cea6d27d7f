/*
 * Draws a horizontal slide page turn in which the current page and the page beside it move side by
 * side across the view. initAnimation clears both page bitmaps' offsets and, when the next page
 * has content, parks it one view width to the right. On each frame, drawFrame derives a clamped
 * offset from downX and moveX. It then either moves page bitmaps through helper or copies slices
 * of them with the four source and destination rectangles, and reports the scroll fraction through
 * helper.onPageScrolled. startAutoScroll hands the remaining distance to the scroller, while
 * drawBackground and drawMovingPages paint the pages when no frame offset is being drawn.
 */
package app.reader.anim.slide;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.View;

import com.evveza.adreader.ui.read.readPage.animation.PageAnimation;

/**
 * 滑动分页
 */

public class SlidePageAnimation extends BasePageAnimation {
    //当前页的Bitmap在Canvas绘制的区域
    private final Rect curRectSrc = new Rect(0, 0, pageWidth, pageHeight);
    /**
     * Field initialisers run after the superclass constructor, so these read pageWidth and
     * pageHeight as they stand once BasePageAnimation's constructor returns; drawFrame only
     * rewrites curRectSrc.left and curRectDst.right, so every other edge keeps the size set here.
     */
    private final Rect curRectDst = new Rect(0, 0, pageWidth, pageHeight);
    //下一页的Bitmap在Canvas绘制的区域
    private final Rect nextRectSrc = new Rect(0, 0, pageWidth, pageHeight);
    /**
     * drawFrame only rewrites nextRectSrc.right and nextRectDst.left; the other edges keep the
     * page size set here.
     */
    private final Rect nextRectDst = new Rect(0, 0, pageWidth, pageHeight);

    public SlidePageAnimation(int w, int h, View view, PageAnimation.Listener listener) {
        super(w, h, view, listener);
    }

    @Override
    public void initAnimation(PageAnimation.Direction direction) {

        //获取页面
        PageHolder nexPage = getNextPage();
        PageHolder curPage = getCurPage();

        // Both offsets are cleared first, so the current page starts at the origin and only a next
        // page with content is moved.
        helper.resetBitmap(nexPage.getBitmap(), 0);
        helper.resetBitmap(curPage.getBitmap(), 0);

        if (nexPage.hasPage()) {
            helper.translateBitmap(nexPage.getBitmap(), viewWidth, 0);
        }
    }

    @Override
    public void startAutoScroll(boolean isVolume) {

        super.startAutoScroll(isVolume);
        int dx = 0;
        // Distance left for the scroller, from moveX. Example with viewWidth 1080: NEXT, downX
        // 900, moveX 300 gives 480 covered, so a cancel scrolls +600 and a completion -480; PRE,
        // downX 100, moveX 400 gives +780 to finish or -300 to cancel.
        if (direction == PageAnimation.Direction.NEXT) {
            if (isCancelled) {
                dx = (int) (viewWidth - downX + moveX);
                dx = viewWidth - (dx > viewWidth ? viewWidth : dx);
            } else {
                dx = (int) (-(moveX + (viewWidth - downX)));
            }
        } else {
            if (!isCancelled) {
                dx = (int) (viewWidth - (moveX - downX));
            } else {
                dx = (int) (-Math.abs(moveX - downX));
            }
        }
        // Duration scales with the fraction of the width still to travel: a base of 300 with dx
        // -480 gives 300*480/1080 = 133 in integer maths. viewWidth must be non-zero here.
        int duration = helper.getAnimationDuration() * Math.abs(dx) / viewWidth;
        scroller.startScroll((int) moveX, 0, dx, 0, duration);
        // Called straight after the scroll is started, not when it ends.
        helper.finishAnimation();
    }

    @Override
    public void drawFrame(Canvas canvas) {

        //获取页面
        PageHolder curPage = getCurPage();

        PageHolder nexPage = getNextPage();//如果取消了滑动。整个页面的内容应该是前一页的内容
        // Only the neighbour changes on cancel; its bitmap and pageNumber are what get drawn and
        // reported below.
        if (isCancelled) {
            nexPage = getPrevPage();
        }

        float dis;
        if (direction == PageAnimation.Direction.NEXT) {
            // Example: viewWidth 1080, downX 900, moveX 300 gives dx 480 and dis -480.
            int dx = (int) ((viewWidth - downX) + moveX);
            //上一页滑动不允许超过屏幕宽度
            if (dx > viewWidth) {
                dx = viewWidth;
            }

            //计算实际的偏移
            dis = -dx;

            // The current page's right-hand slice starting at viewWidth - dx lands in 0..dx, and
            // the next page's left slice fills dx..viewWidth.
            curRectSrc.left = viewWidth - dx;
            curRectDst.right = dx;

            nextRectSrc.right = viewWidth - dx;
            nextRectDst.left = dx;

            // If the neighbour has content, the canvas is cleared and both bitmaps are moved,
            // except that a current page without content is copied through the rectangles;
            // otherwise whichever pages lack content are copied.
            if (nexPage.hasPage()) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                helper.translateBitmap(nexPage.getBitmap(), dis, 0);

                if (curPage.hasPage() && !curPage.isEmpty()) {
                    helper.translateBitmap(curPage.getBitmap(), dis + viewWidth, 0);
                } else {
                    canvas.drawBitmap(curPage.bitmap, curRectSrc, curRectDst, null);
                }
            } else if (curPage.hasPage()) {

                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                helper.translateBitmap(curPage.getBitmap(), dis + viewWidth, 0);

                canvas.drawBitmap(nexPage.bitmap, nextRectSrc, nextRectDst, null);
            } else {
                canvas.drawBitmap(nexPage.bitmap, nextRectSrc, nextRectDst, null);
                canvas.drawBitmap(curPage.bitmap, curRectSrc, curRectDst, null);
            }

            // Turns the left-edge offset into the covered width: -480 becomes 600.
            dis += viewWidth;
        } else {
            int dx = (int) (moveX - downX);

            // A drag back past the touch point pins dx at 0 and moves downX to moveX, so later
            // frames, startAutoScroll and drawMovingPages measure from where the finger turned.
            if (dx < 0) {
                dx = 0;
                downX = moveX;
            }

            // PRE uses the rectangles the other way round: the current page's bitmap goes into the
            // next rectangles at dx..viewWidth, and the neighbour's goes into the current
            // rectangles at 0..dx.
            curRectSrc.left = viewWidth - dx;
            curRectDst.right = dx;

            nextRectSrc.right = viewWidth - dx;
            nextRectDst.left = dx;

            if (curPage.hasPage()) {

                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                if (curPage.isEmpty()) {
                    canvas.drawBitmap(curPage.bitmap, nextRectSrc, nextRectDst, null);
                } else {
                    helper.translateBitmap(curPage.getBitmap(), -dx, 0);
                }
            } else {
                canvas.drawBitmap(curPage.bitmap, nextRectSrc, nextRectDst, null);
            }

            if (nexPage.hasPage()) {
                helper.translateBitmap(nexPage.getBitmap(), -dx + viewWidth, 0);
            } else {
                canvas.drawBitmap(nexPage.bitmap, curRectSrc, curRectDst, null);
            }

            // Example: dx 300 with viewWidth 1080 gives 780.
            dis = -dx + viewWidth;
        }

        // 取当前百分比
        float rate = dis / canvas.getWidth();
        // rate divides by canvas.getWidth(), not viewWidth.
        helper.onPageScrolled(direction, rate, curPage.pageNumber, nexPage.pageNumber);
    }

    @Override
    public void drawBackground(Canvas canvas) {
        // On cancel, only a current page without content is painted at the origin. Otherwise the
        // next page is painted the same way and then the moving pages are positioned.
        if (isCancelled) {
            //获取页面
            PageHolder curPage = getCurPage();

            if (!curPage.hasPage()) {
                canvas.drawBitmap(curPage.bitmap, 0, 0, null);
            }

        } else {
            PageHolder nextPage = getNextPage();
            if (!nextPage.hasPage()) {
                canvas.drawBitmap(nextPage.bitmap, 0, 0, null);
            }

            drawMovingPages();
        }

    }

    @Override
    public int getAnimationType() {
        return 3;
    }

    /**
     * Positions bitmaps from downX - moveX without clearing or copying. For PRE, the current page
     * sits at that offset with the next page one width to its right; for NEXT, the next page sits
     * one width to the left. Example for NEXT: downX 900 and moveX 400 put the current page at 500
     * and the next page at -580.
     */
    @Override
    public void drawMovingPages() {
        PageHolder curPage = getCurPage();
        PageHolder nextPage = getNextPage();
        if (direction == PageAnimation.Direction.PRE) {
            if (curPage.hasPage()) {
                helper.translateBitmap(curPage.getBitmap(), downX - moveX, 0);
            }
            if (nextPage.hasPage()) {
                helper.translateBitmap(nextPage.getBitmap(), downX - moveX + viewWidth, 0);
            }
        } else if (direction == PageAnimation.Direction.NEXT) {
            if (nextPage.hasPage()) {
                helper.translateBitmap(nextPage.getBitmap(), -viewWidth + downX - moveX, 0);
            }
            if (curPage.hasPage()) {
                float dx = downX - moveX;
                // Keeps the current page from moving left of the origin.
                if (dx < 0) dx = 0;
                helper.translateBitmap(curPage.getBitmap(), dx, 0);
            }
        }
    }
}
