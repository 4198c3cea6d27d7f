package core.reader.app.view.dialog.tip;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.view.dlg.AppTipDialog;

/**
 * Shows the app's tip dialogs (AppTipDialog). One tip of each type is up at a time: asking again while
 * it shows does nothing.
 */
public class TipDialogs {
    private static final TipDialogs INSTANCE = new TipDialogs();
    private static final String TAG_PREFIX = "app_tip_";
    /** Type of the benefit-page login tip. */
    static final int TYPE_BENEFIT_LOGIN = 1;
    /** Source of a login asked for by the benefit-page tip. */
    public static final String SOURCE_BENEFIT = "benefit";

    /** Hears that the user chose to log in; source names what asked for it. */
    public interface LoginListener {
        void onLogin(String source);
    }

    public static TipDialogs getInstance() {
        return INSTANCE;
    }

    /**
     * Shows a tip with the content, an optional title ("" for none), a confirm button and a cancel
     * button. type tells kinds of tips apart (0 the plain tip). Returns false when it was not shown.
     * Asked after the host saved its state (a page covers it), the tip is added allowing state loss.
     */
    public boolean showTip(FragmentManager fm, String content, String title, String confirmText, int type,
            AppTipDialog.TipListener listener) {
        String tag = TAG_PREFIX + type;
        Fragment shown = fm.findFragmentByTag(tag);
        if (shown != null && shown.isAdded()) {
            return false;
        }
        AppTipDialog dialog = AppTipDialog.newInstance(content, title, confirmText);
        dialog.setTipListener(listener);
        if (fm.isStateSaved()) {
            fm.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        } else {
            dialog.show(fm, tag);
        }
        return true;
    }

    /**
     * Tells the user that the benefit page's rewards need a login; confirming asks the listener for a
     * login from {@link #SOURCE_BENEFIT}.
     */
    public boolean showBenefitLogin(FragmentManager fm, LoginListener listener) {
        return showTip(fm, "\u767b\u5f55\u540e\u5373\u53ef\u9886\u53d6\u798f\u5229\u5956\u52b1", "",
                "\u53bb\u767b\u5f55", TYPE_BENEFIT_LOGIN, new AppTipDialog.TipListener() {
            @Override
            public void onCancel() {}

            @Override
            public void onConfirm() {
                listener.onLogin(SOURCE_BENEFIT);
            }

            @Override
            public void onViewCreate() {}
        });
    }
}
