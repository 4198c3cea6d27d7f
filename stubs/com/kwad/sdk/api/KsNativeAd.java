package com.kwad.sdk.api;

import java.util.List;

/**
 * Stand-in for the Kuaishou (KS) ad SDK: a loaded native ad, with only the getters the app calls.
 * Material type: 1 video, 2 single image, 3 group image, 8 horizontal image; interaction type 1
 * means download.
 */
public interface KsNativeAd {

    int getMaterialType();

    int getInteractionType();

    List<KsImage> getImageList();
}
