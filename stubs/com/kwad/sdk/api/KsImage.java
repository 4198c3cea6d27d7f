package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou (KS) ad SDK: one image of a native ad.
 */
public interface KsImage {

    String getImageUrl();

    int getWidth();

    int getHeight();
}
