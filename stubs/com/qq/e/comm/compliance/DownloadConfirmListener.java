package com.qq.e.comm.compliance;

import android.app.Activity;

/**
 * Stand-in for the GDT (Tencent) ad SDK's download confirmation hook: the SDK asks it before it
 * downloads an app an ad offers.
 */
public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
