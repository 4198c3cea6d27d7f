package com.evveza.adreader.ui.read.readPage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evveza.adreader.ui.read.readPage.animation.PageAnimation;

import app.reader.anim.slide.BasePageAnimation;
import app.reader.anim.slide.SlidePageAnimation;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The reader's page view: shows one page of the current chapter and turns pages with the slide
 * turn. Past the chapter's last page (or before its first) it asks the host for the chapter that
 * way; a tap in the middle third is the host's.
 */
public class ReadPageView extends View implements BasePageAnimation.Helper, PageAnimation.Listener {

    /** What the page view asks of the reader page. */
    public interface Host {
        /** A turn went past the chapter's last page. */
        void onChapterEnd();

        /** A turn went back before the chapter's first page. */
        void onChapterStart();

        /** A page turn finished or the page changed: page is its number in the chapter. */
        void onPageShown(int page, int pageCount);

        /** A tap in the middle of the page. */
        void onCenterTap();
    }

    private final Map<Bitmap, float[]> layerOffsets = new IdentityHashMap<>();
    private List<String> pages = new ArrayList<>();
    private int pageIndex;
    private int shownPage = -1;
    private int pageBeforeTurn;
    private int shownCount;
    private PageLoader loader;
    private String chapterTitle;
    private String chapterText;
    /** The offset setChapter was given, laid out once the view has a size. */
    private int chapterOffset;
    private BasePageAnimation animation;
    private Host host;

    public ReadPageView(Context context) {
        super(context);
    }

    public ReadPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHost(Host host) {
        this.host = host;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /** The height left below the shown page's text; 0 before the view has a size. */
    public int getRemainHeight() {
        return loader == null || pageIndex >= pages.size() ? 0 : loader.remainHeight(pages.get(pageIndex));
    }

    public int getPageCount() {
        return pages.size();
    }

    public BasePageAnimation getPageAnimation() {
        return animation;
    }

    /** Where the shown page begins in the chapter's text (PageLoader.text); before a layout, where it will. */
    public int getPageStart() {
        if (pages.isEmpty()) {
            return Math.max(chapterOffset, 0);
        }
        int start = 0;
        for (int i = 0; i < pageIndex && i < pages.size(); i++) {
            start += pages.get(i).length();
        }
        return start;
    }

    /**
     * Shows the chapter at the page that begins at offset in its text (-1 for the last page). Its text
     * is laid out into pages at the view's size, again from the page shown whenever the size changes,
     * so that no line is skipped or shown twice.
     */
    public void setChapter(String title, String content, int offset) {
        chapterTitle = title;
        chapterText = content;
        // A new chapter reaches the host even at the same page and page count.
        shownPage = -1;
        chapterOffset = offset;
        layOut(offset);
    }

    /**
     * Lays the chapter out into the pages before the line holding offset and those from it, showing
     * the first of these.
     */
    private void layOut(int offset) {
        if (loader == null) {
            setPages(null, 0);
            return;
        }
        String text = PageLoader.text(chapterTitle, chapterText);
        int start = loader.lineStart(text, Math.max(0, Math.min(offset, text.length() - 1)));
        List<String> chapterPages = start > 0 ? loader.paginate(text.substring(0, start)) : new ArrayList<>();
        int page = offset < 0 ? -1 : chapterPages.size();
        chapterPages.addAll(loader.paginate(text.substring(start)));
        setPages(chapterPages, page);
    }

    private void setPages(List<String> chapterPages, int page) {
        pages = chapterPages == null ? new ArrayList<>() : chapterPages;
        pageIndex = page < 0 ? pages.size() - 1 : Math.min(page, pages.size() - 1);
        pageIndex = Math.max(pageIndex, 0);
        if (animation != null) {
            animation.abortAnim();
            drawPage(animation.getCurPage(), pageIndex);
        }
        notifyShown();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        loader = new PageLoader(w, h, getResources().getDisplayMetrics().density);
        animation = new SlidePageAnimation(w, h, this, this);
        if (chapterTitle != null || chapterText != null) {
            layOut(pages.isEmpty() ? chapterOffset : getPageStart());
        } else {
            drawPage(animation.getCurPage(), pageIndex);
        }
    }

    private void drawPage(BasePageAnimation.PageHolder holder, int page) {
        holder.pageNumber = page;
        holder.blank = page < 0 || page >= pages.size();
        loader.drawPage(holder.bitmap, holder.blank ? "" : pages.get(page));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animation == null) {
            return;
        }
        animation.draw(canvas);
        drawLayer(canvas, animation.getPrevPage());
        drawLayer(canvas, animation.getCurPage());
        drawLayer(canvas, animation.getNextPage());
    }

    private void drawLayer(Canvas canvas, BasePageAnimation.PageHolder holder) {
        if (!holder.hasPage()) {
            return;
        }
        float[] offset = layerOffsets.get(holder.bitmap);
        canvas.drawBitmap(holder.bitmap, offset == null ? 0 : -offset[0], offset == null ? 0 : -offset[1], null);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (animation == null) {
            return;
        }
        boolean running = animation.isRunning();
        animation.scrollAnim();
        if (running && !animation.isRunning()) {
            notifyShown();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (animation == null) {
            return false;
        }
        boolean handled = animation.onTouchEvent(event);
        if (!handled && event.getAction() == MotionEvent.ACTION_UP && host != null) {
            host.onCenterTap();
        }
        return true;
    }

    private void notifyShown() {
        // Screen readers read the page shown.
        setContentDescription(pageIndex < pages.size() ? pages.get(pageIndex) : null);
        if (host != null && (shownPage != pageIndex || shownCount != pages.size())) {
            host.onPageShown(pageIndex, pages.size());
        }
        shownPage = pageIndex;
        shownCount = pages.size();
    }

    @Override
    public boolean hasPrev() {
        if (pageIndex <= 0) {
            if (host != null) {
                host.onChapterStart();
            }
            return false;
        }
        pageBeforeTurn = pageIndex--;
        drawPage(animation.getCurPage(), pageIndex);
        return true;
    }

    @Override
    public boolean hasNext() {
        if (pageIndex >= pages.size() - 1) {
            if (host != null) {
                host.onChapterEnd();
            }
            return false;
        }
        pageBeforeTurn = pageIndex++;
        drawPage(animation.getNextPage(), pageIndex);
        return true;
    }

    @Override
    public void pageCancel() {
        pageIndex = pageBeforeTurn;
    }

    @Override
    public void translateBitmap(Bitmap bitmap, float x, float y) {
        layerOffsets.put(bitmap, new float[]{x, y});
    }

    @Override
    public void resetBitmap(Bitmap bitmap, int x) {
        layerOffsets.put(bitmap, new float[]{x, 0});
    }

    @Override
    public int getAnimationDuration() {
        return 400;
    }

    @Override
    public void finishAnimation() {
        postInvalidate();
    }

    @Override
    public void onPageScrolled(PageAnimation.Direction direction, float rate, int curPage, int nextPage) {
        // Past half the width the page coming in is the one the reader sees.
        int seen = rate >= 0.5f ? nextPage : curPage;
        if (host != null && seen >= 0 && seen < pages.size() && seen != shownPage) {
            shownPage = seen;
            host.onPageShown(seen, pages.size());
        }
    }
}
