package com.evveza.adreader.ui.read.readPage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays a chapter's text out into pages of the page view's size and draws a page into a bitmap. The
 * chapter title heads the first page; a page holds the whole lines that fit its height.
 */
public class PageLoader {
    private final int width;
    private final int height;
    private final int padding;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

    public PageLoader(int width, int height, float density) {
        this.width = width;
        this.height = height;
        this.padding = (int) (16 * density);
        paint.setColor(0xFF333333);
        paint.setTextSize(18 * density);
    }

    /** The chapter's text as it is laid out: its title, a blank line, then its content. */
    public static String text(String title, String content) {
        return (title == null ? "" : title) + "\n\n" + (content == null ? "" : content);
    }

    /** The text's pages, each the whole lines of it that fit the page; text with no line gives one page. */
    public List<String> paginate(String text) {
        StaticLayout layout = layout(text);
        int pageHeight = height - 2 * padding;
        List<String> pages = new ArrayList<>();
        int pageTop = 0;
        int pageStart = 0;
        for (int line = 0; line < layout.getLineCount(); line++) {
            if (layout.getLineBottom(line) - pageTop > pageHeight && line > 0
                    && layout.getLineStart(line) > pageStart) {
                pages.add(text.substring(pageStart, layout.getLineStart(line)));
                pageStart = layout.getLineStart(line);
                pageTop = layout.getLineTop(line);
            }
        }
        if (pageStart < text.length() || pages.isEmpty()) {
            pages.add(text.substring(pageStart));
        }
        return pages;
    }

    /** Where the line that holds offset begins in the text as it is laid out. */
    public int lineStart(String text, int offset) {
        StaticLayout layout = layout(text);
        return layout.getLineStart(layout.getLineForOffset(offset));
    }

    /** The height in pixels left below the page's text. */
    public int remainHeight(String page) {
        return Math.max(0, height - 2 * padding - layout(page == null ? "" : page).getHeight());
    }

    /** Draws the page's text on a plain paper colour. */
    public void drawPage(Bitmap bitmap, String page) {
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xF6, 0xF1, 0xE4));
        canvas.save();
        canvas.translate(padding, padding);
        layout(page == null ? "" : page).draw(canvas);
        canvas.restore();
    }

    private StaticLayout layout(String text) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width - 2 * padding)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(false)
                .build();
    }
}
