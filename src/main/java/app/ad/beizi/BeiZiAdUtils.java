/*
 * Static helpers that read a BeiZi native response into the values the feed loader and feed ad
 * expose.
 */
package app.ad.beizi;

import android.text.TextUtils;

import com.beizi.fusion.NativeUnifiedAdResponse;

import java.util.ArrayList;
import java.util.List;

public class BeiZiAdUtils {
  /**
   * Returns 0 for a null response and 2 when material type is 2 or the SDK flags video. Every
   * other response returns 1.
   */
  public static int getAdType(NativeUnifiedAdResponse ad) {
    if (ad == null) {
      return 0;
    }
    if (ad.getMaterialType() == 2 || ad.isVideo()) {
      return 2;
    } else {
      return 1;
    }
  }

  public static String getActionText(NativeUnifiedAdResponse ad) {
    String actionText = ad.getActionText();
    // An empty label, or one containing "http" (a URL leaking into the text), is replaced by a
    // fixed default label.
    if (TextUtils.isEmpty(actionText) || actionText.contains("http")) {
      return "查看详情";
    }
    return ad.getActionText();
  }

  /**
   * The primary image comes first, then the list. If the primary also appears in the list it is
   * included twice. The result is empty, never null, when neither is present.
   */
  public static List<String> getImageUrls(NativeUnifiedAdResponse ad) {
    List<String> imageUrls = new ArrayList<>();
    if (ad.getImageUrl() != null) {
      imageUrls.add(ad.getImageUrl());
    }
    if (ad.getImgList() != null && !ad.getImgList().isEmpty()) {
      imageUrls.addAll(ad.getImgList());
    }
    return imageUrls;
  }
}
