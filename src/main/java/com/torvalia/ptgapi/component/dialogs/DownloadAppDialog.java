/*
 * Shows a modal dialog with a title, a close icon and a continue button; each button dismisses the
 * dialog and then notifies an optional IButtonListener. Both scale animations are loaded once in
 * the constructor. The scale-in runs on the content view each time the dialog starts, and when the
 * scale-out ends the content is hidden and the base dismiss runs. Views are looked up only in
 * onCreate, so a title given earlier through setDialogTitle is stored and applied once the layout
 * exists.
 */
package com.torvalia.ptgapi.component.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvalia.adsdk.R;

public class DownloadAppDialog extends BaseDialog {

    private AnimationSet mScaleOutAnim;
    private AnimationSet mScaleInAnim;
    /**
     * Window content view, found in initView during onCreate; it is null before that, which is why
     * onStart checks it.
     */
    private View mDialogView;
    private ImageView ptg_close_iv;
    private String title;
    private TextView ptg_title_tv;
    private TextView ptg_continue_btn;

    public DownloadAppDialog(Context context) {
        super(context, R.style.ptg_alert_dialog);
        initAnim();
    }

    private void initAnim() {
        mScaleInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.ptg_dialog_scale_in);
        mScaleOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.ptg_dialog_scale_out);

        mScaleOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mDialogView.setVisibility(View.GONE);
                // Posting defers the base-class dismiss to a later pass of the view's message
                // queue, after this animation callback has returned.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        DownloadAppDialog.super.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private void initData() {

    }

    private void initView() {
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        ptg_close_iv = findViewById(R.id.ptg_close_iv);
        ptg_title_tv = findViewById(R.id.ptg_title_tv);

        ptg_continue_btn = findViewById(R.id.ptg_continue_btn);

        ptg_close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs while the
                // dialog is already closing.
                dismiss();
                if (iButtonListener != null) {
                    iButtonListener.closeCallback();
                }
            }
        });

        ptg_continue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (iButtonListener != null) {
                    iButtonListener.continueCallback();
                }
            }
        });

    }

    private void renderView() {
        if (ptg_title_tv != null) {
            ptg_title_tv.setText(title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prg_dialog_download);
        setCanceledOnTouchOutside(false);
        // Order matters: renderView needs ptg_title_tv from initView, and any title stored before
        // onCreate is applied here.
        initData();
        initView();
        renderView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mDialogView != null) {
            mDialogView.startAnimation(mScaleInAnim);
        }
    }

    /**
     * Optional; with no listener the buttons only dismiss.
     */
    private IButtonListener iButtonListener;

    public void setButtonListener(IButtonListener listener) {
        iButtonListener = listener;
    }

    /**
     * Called right after construction, the title is only stored because ptg_title_tv is still
     * null. Called after onCreate, it updates the text at once.
     */
    public void setDialogTitle(String title) {
        this.title = title;
        renderView();
    }

    public interface IButtonListener {
        public void closeCallback();

        public void continueCallback();
    }

}
