package app.reader.anim.slide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.evveza.adreader.ui.read.readPage.animation.PageAnimation;

/**
 * Base of the horizontal page turns. It keeps three pages (before, current, following), follows the
 * finger from downX to moveX, decides at the lift whether the turn goes on or is cancelled, and lets
 * the scroller finish it. A drag or a tap in the right third turns to the next page, in the left
 * third to the one before; a tap in the middle third is left to the page view.
 * <p>
 * The view passed in shows the pages and is the {@link Helper} of the turn.
 */
public abstract class BasePageAnimation extends PageAnimation {

    /** What the page view does for a turn. */
    public interface Helper {
        /** Offsets the layer that shows this page's bitmap, as View.scrollTo does (x 100 shows it 100 px left). */
        void translateBitmap(Bitmap bitmap, float x, float y);

        /** Puts the layer that shows this page's bitmap back at offset x. */
        void resetBitmap(Bitmap bitmap, int x);

        /** Milliseconds a turn across the whole width takes. */
        int getAnimationDuration();

        /** The turn is decided: the view keeps drawing until the scroller is done. */
        void finishAnimation();

        /** A frame was drawn: rate is the part of the width turned so far (0 to 1). */
        void onPageScrolled(Direction direction, float rate, int curPage, int nextPage);
    }

    /** One page of the turn: its bitmap and its number in the chapter. */
    public static class PageHolder {
        public Bitmap bitmap;
        public int pageNumber;
        /** True when the page shows in a layer of its own that the helper moves. */
        public boolean layered;
        /** True when the page holds nothing to read (a blank page). */
        public boolean blank;

        PageHolder(int w, int h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public boolean hasPage() {
            return layered;
        }

        public boolean isEmpty() {
            return blank;
        }
    }

    protected final View view;
    protected final PageAnimation.Listener listener;
    protected final Helper helper;
    protected final Scroller scroller;
    protected final int pageWidth;
    protected final int pageHeight;
    protected final int viewWidth;
    protected final int viewHeight;
    private final int touchSlop;

    protected PageAnimation.Direction direction = PageAnimation.Direction.NONE;
    protected boolean isCancelled;
    protected boolean isRunning;
    protected float downX;
    protected float moveX;
    private boolean isMoving;
    private boolean noTurn;
    private float lastStep;

    private PageHolder prevPage;
    private PageHolder curPage;
    private PageHolder nextPage;

    public BasePageAnimation(int w, int h, View view, PageAnimation.Listener listener) {
        this.pageWidth = w;
        this.pageHeight = h;
        this.viewWidth = w;
        this.viewHeight = h;
        this.view = view;
        this.listener = listener;
        this.helper = (Helper) view;
        this.scroller = new Scroller(view.getContext(), new LinearInterpolator());
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        prevPage = new PageHolder(w, h);
        curPage = new PageHolder(w, h);
        nextPage = new PageHolder(w, h);
    }

    public PageHolder getPrevPage() {
        return prevPage;
    }

    public PageHolder getCurPage() {
        return curPage;
    }

    public PageHolder getNextPage() {
        return nextPage;
    }

    /** Places the pages at the start of a turn in the given direction. */
    public abstract void initAnimation(PageAnimation.Direction direction);

    /** Draws one frame of the running turn. */
    public abstract void drawFrame(Canvas canvas);

    /** Draws what lies under the moving pages. */
    public abstract void drawBackground(Canvas canvas);

    /** Moves the layered pages to where the finger has them. */
    public abstract void drawMovingPages();

    /**
     * Lets the scroller finish the turn from moveX. A key turn (isVolume) has no finger: it starts at
     * the right edge for NEXT and at the left edge for PRE.
     */
    public void startAutoScroll(boolean isVolume) {
        if (isVolume) {
            downX = direction == PageAnimation.Direction.NEXT ? viewWidth : 0;
            moveX = downX;
        }
        isRunning = true;
    }

    /** Turns one page without a finger (a key); false when there is no page that way. */
    public boolean turnPage(PageAnimation.Direction to) {
        abortAnim();
        if (!startTurn(to)) {
            return false;
        }
        isCancelled = false;
        startAutoScroll(true);
        view.postInvalidate();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                abortAnim();
                downX = x;
                moveX = x;
                isMoving = false;
                noTurn = false;
                isCancelled = false;
                lastStep = 0;
                direction = PageAnimation.Direction.NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (noTurn) {
                    return true;
                }
                if (!isMoving) {
                    if (Math.abs(x - downX) < touchSlop) {
                        return true;
                    }
                    isMoving = true;
                    if (!startTurn(x < downX ? PageAnimation.Direction.NEXT : PageAnimation.Direction.PRE)) {
                        noTurn = true;
                        return true;
                    }
                }
                if (x != moveX) {
                    lastStep = x - moveX;
                }
                moveX = x;
                isRunning = true;
                view.invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (noTurn) {
                    return true;
                }
                if (!isMoving) {
                    // A tap: the outer thirds turn, the middle is the page view's.
                    if (x > viewWidth / 3f && x < viewWidth * 2 / 3f) {
                        return false;
                    }
                    if (!startTurn(x >= viewWidth * 2 / 3f ? PageAnimation.Direction.NEXT
                            : PageAnimation.Direction.PRE)) {
                        return true;
                    }
                    isCancelled = false;
                } else {
                    if (x != moveX) {
                        lastStep = x - moveX;
                    }
                    moveX = x;
                    // The last move decides: back the way the finger came gives the turn up.
                    isCancelled = direction == PageAnimation.Direction.NEXT ? lastStep > 0 : lastStep < 0;
                    if (isCancelled) {
                        listener.pageCancel();
                    }
                }
                startAutoScroll(false);
                view.invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * Asks the listener for the page that way. For PRE the pages move one place first, so the page
     * before becomes the current one and the page shown so far the following one.
     */
    private boolean startTurn(PageAnimation.Direction to) {
        boolean ok;
        if (to == PageAnimation.Direction.NEXT) {
            ok = listener.hasNext();
        } else {
            rotateBack();
            ok = listener.hasPrev();
            if (!ok) {
                rotateOn();
            }
        }
        if (!ok) {
            direction = PageAnimation.Direction.NONE;
            return false;
        }
        direction = to;
        initAnimation(to);
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (isRunning) {
            drawBackground(canvas);
            drawFrame(canvas);
        } else {
            canvas.drawBitmap(curPage.bitmap, 0, 0, null);
        }
    }

    @Override
    public void scrollAnim() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        moveX = scroller.getCurrX();
        if (scroller.isFinished() || scroller.getCurrX() == scroller.getFinalX()) {
            scroller.forceFinished(true);
            endTurn();
        }
        view.postInvalidate();
    }

    @Override
    public void abortAnim() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            moveX = scroller.getFinalX();
            endTurn();
            view.postInvalidate();
        }
    }

    /** The turn has come to rest: a finished NEXT makes the following page current, a cancelled PRE the one shown before. */
    private void endTurn() {
        if (!isRunning) {
            return;
        }
        isRunning = false;
        if (direction == PageAnimation.Direction.NEXT && !isCancelled) {
            rotateOn();
        } else if (direction == PageAnimation.Direction.PRE && isCancelled) {
            rotateOn();
        }
        direction = PageAnimation.Direction.NONE;
    }

    private void rotateOn() {
        PageHolder first = prevPage;
        prevPage = curPage;
        curPage = nextPage;
        nextPage = first;
    }

    private void rotateBack() {
        PageHolder last = nextPage;
        nextPage = curPage;
        curPage = prevPage;
        prevPage = last;
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }
}
