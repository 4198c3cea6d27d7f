package com.alimm.tanx.core.ad.bean;

/**
 * Stand-in for the Tanx (Alimama) ad SDK's creative: title, description, image and advertiser
 * logo.
 */
public class CreativeItem {

    private final String title;
    private final String description;
    private final String imageUrl;
    private final String advLogo;

    public CreativeItem(String title, String description, String imageUrl, String advLogo) {
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.advLogo = advLogo;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAdvLogo() {
        return advLogo;
    }
}
