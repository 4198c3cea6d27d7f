package com.noah.api;

import java.util.List;

/**
 * Stand-in for the UC (noah / Huichuan) ad SDK's material of a native ad: texts, icon, cover
 * images, whether it is a video, and the material's size.
 */
public class AdAssets {

    private final String title;
    private final String description;
    private final String callToAction;
    private final String iconUrl;
    private final List<String> covers;
    private final boolean video;
    private final int width;
    private final int height;

    public AdAssets(String title, String description, String callToAction, String iconUrl,
                    List<String> covers, boolean video, int width, int height) {
        this.title = title;
        this.description = description;
        this.callToAction = callToAction;
        this.iconUrl = iconUrl;
        this.covers = covers;
        this.video = video;
        this.width = width;
        this.height = height;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getCovers() {
        return covers;
    }

    public boolean isVideo() {
        return video;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
