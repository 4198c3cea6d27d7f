/*
 * Turns an incoming launch intent into one forward navigation and then closes itself without
 * showing any content. onCreate reads the shortcut type extra and the mode from VipConfig.
 * buildTargetIntent maps those two values to a target screen and copies the incoming extras onto
 * it. It also logs an analytics click and, for the last-read-book types, may add that book to the
 * shelf. The launch flag from the application decides whether the real screen opens or
 * SplashActivity is started in its place. The openingReader field, set while the intent is built,
 * tells onCreate which flags to add before starting it.
 */
package com.evveza.adreader.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.ui.base.YYBaseActivity;
import com.evveza.adreader.ui.clearcache.ClearCacheActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.common.ClickUtil;
import com.evveza.common.util.Util;

import app.settings.Analytics;
import core.reader.app.biz.shelf.ShelfManager;
import core.reader.app.util.JumpHelper;
import core.reader.app.biz.shelf.LastReadHelper;
import core.reader.store.VipConfig;

import java.util.HashMap;

public class ShortcutActivity extends YYBaseActivity {
    /**
     * Key handed to ClickUtil, so repeated launches in quick succession are grouped under one
     * double-click guard.
     */
    private static final int clickGuardId = 12234;
    /**
     * Read from the "shortcut_bundle_type" extra; -1 means the extra was absent, and
     * buildTargetIntent then returns null.
     */
    private int shortcutType;
    /**
     * Mode from VipConfig; 1 selects the per-type switch, and any other value routes to the book
     * store or to splash.
     */
    private int appMode;
    /**
     * Reset at the start of each build and set only when ReadActivity is chosen; onCreate skips
     * FLAG_ACTIVITY_REORDER_TO_FRONT in that case.
     */
    private boolean openingReader;

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void init() {

    }

    /**
     * Returns the intent to start, or null when nothing should open. When run is false, each
     * branch targets SplashActivity instead of the real screen but still copies the incoming
     * extras. In mode 1, a type other than 1, 2, 3, 4, 5, 7, 8 or 9 leaves intent null.
     */
    private Intent buildTargetIntent(boolean run) {
        openingReader = false;
        if (shortcutType == -1) return null;
        Intent intent = null;
        if (appMode == 1) {
            switch (shortcutType) {
                case 4:
                case 7:
                case 8: {
                    if (run) {
                        intent = new Intent(ShortcutActivity.this, MainActivity.class);
                    } else {
                        intent = new Intent(ShortcutActivity.this, SplashActivity.class);
                    }
                    intent.putExtras(getIntent().getExtras());
                    // Analytics type value: shortcut type 4 gives "1", 8 gives "2" and 7 gives
                    // "3".
                    HashMap<String, String> bookShelf = new HashMap<>();
                    if (shortcutType == 4){
                        bookShelf.put("type", "1");
                    } else  if (shortcutType == 8){
                        bookShelf.put("type", "2");
                    } else {
                        bookShelf.put("type", "3");
                    }
                    Analytics.getInstance().event("56-1-4", "click",
                            Analytics.getInstance().buildParams(0, "", bookShelf));

                    break;
                }
                case 2: //福利页
                    if (run) {
                        intent = new Intent(ShortcutActivity.this, BenefitActivity.class);
                    } else {
                        intent = new Intent(ShortcutActivity.this, SplashActivity.class);
                    }
                    intent.putExtras(getIntent().getExtras());
                    Analytics.getInstance().event("53-4-1", "click", new HashMap<>());
                    break;
                case 1: //清理缓存
                    if (run) {
                        intent = new Intent(ShortcutActivity.this, ClearCacheActivity.class);
                    } else {
                        intent = new Intent(ShortcutActivity.this, SplashActivity.class);
                    }
                    intent.putExtras(getIntent().getExtras());
                    Analytics.getInstance().event("53-2-1", "click", new HashMap<>());
                    break;
                case 9:
                case 5:
                case 3: {
                    //阅读最后一本
                    //切换到阅读最后一本书
                    Bundle bundle = new Bundle();
                    String bookId = LastReadHelper.getInstance().getBookId();
                    // With no last-read id, the bundle gets no book keys, and the branch below
                    // falls back to SplashActivity even when run is true.
                    if (!TextUtils.isEmpty(bookId)) {
                        bundle.putString("keyBookId", bookId);
                        if (3 == shortcutType) {
                            bundle.putString("keyIsTmpBookTrace", Analytics.getInstance().getTrace("", "53-3-1", bookId));
                        }
                        // A book not on the shelf is restored from the JSON saved under
                        // "shortcut_last_book" and added, and its reading offset is passed along;
                        // a null parse result is ignored by addBookToShelf.
                        if (LastReadHelper.getInstance().isOnShelf()) {
                            bundle.putString("keyIsTmpBook", "false");
                        } else {
                            addBookToShelf(Util.Gson.fromJson(JumpHelper.getStringPref("shortcut_last_book", ""), BookShelfItem.class));
                            bundle.putInt("shortcut_last_book_Offset", LastReadHelper.getInstance().getOffset());
                            bundle.putString("keyIsTmpBook", "true");
                        }
                    }
                    if (run && !TextUtils.isEmpty(bookId)) {
                        intent = new Intent(ShortcutActivity.this, ReadActivity.class);
                        openingReader = true;
                    } else {
                        intent = new Intent(ShortcutActivity.this, SplashActivity.class);
                    }
                    // Incoming extras are added after the book keys, so an incoming extra with the
                    // same key replaces the value set above.
                    bundle.putAll(getIntent().getExtras());
                    intent.putExtras(bundle);
                    // Type 3 reports the last-read id even when it is empty.
                    if (3 == shortcutType) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("bookId", bookId);
                        Analytics.getInstance().event("53-3-1",
                                "click",
                                Analytics.getInstance().buildParams(0, "", params));
                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        // Book and chapter ids are reported only when the incoming intent carries
                        // non-empty values; type 9 then sends "2" and type 5 sends "1".
                        if (getIntent() != null) {
                            if (!TextUtils.isEmpty(getIntent().getStringExtra("key_book_id"))) {
                                params.put("book_id", getIntent().getStringExtra("key_book_id"));
                            }
                            if (!TextUtils.isEmpty(getIntent().getStringExtra("key_chapter_id"))) {
                                params.put("chapter_id", getIntent().getStringExtra("key_chapter_id"));
                            }
                        }
                        if (9 == shortcutType) {
                            params.put("type", "2");
                        } else {
                            params.put("type", "1");
                        }
                        Analytics.getInstance().event("56-1-4",
                                "click",
                                Analytics.getInstance().buildParams(0, "", params));
                    }
                    break;
                }
            }
        } else {
            // Outside mode 1 the type is consulted only by the -1 check above, so every other
            // value gets this same intent.
            Intent splash;
            if (run) {
                splash = new Intent(ShortcutActivity.this, BookStorePageActivity.class);
                splash.putExtra("key_from_splash", true);
            } else {
                splash = new Intent(ShortcutActivity.this, SplashActivity.class);
            }
            // If the target already exists in the task, the activities above it are cleared
            // instead of a new copy being stacked.
            splash.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            splash.putExtras(getIntent().getExtras());
            return splash;
        }
        return intent;
    }

    /**
     * Copies the saved shelf item's fields into a BookInfo and passes it to ShelfManager with the
     * item's chapter index; a null item is ignored.
     */
    public void addBookToShelf(BookShelfItem bookShelfItem) {
        if (bookShelfItem == null)
            return;
        BookInfo bookInfo = new BookInfo();
        bookInfo.setSiteBookID((bookShelfItem.getBookId()));
        bookInfo.setName(bookShelfItem.getBookName());
        bookInfo.setCopyrightName(bookShelfItem.getCopyrightName());
        bookInfo.setChapterCount(bookShelfItem.getChapterCount());
        bookInfo.setImageUrl(bookShelfItem.getBookCover());
        bookInfo.setSource(bookShelfItem.getSource());
        bookInfo.setAuthor(bookShelfItem.getAuthor());
        ShelfManager.getInstance().addBook(bookInfo, bookShelfItem.getChapterIndex(), true, false, false);
    }

    @Override
    public int getContentResId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen, so this short-lived activity shows no status bar while it forwards.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Display-cutout mode exists only from API 28, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // Both fields must be set before buildTargetIntent, which reads them.
        shortcutType = getIntent().getIntExtra("shortcut_bundle_type", -1);
        appMode = VipConfig.INSTANCE.getMode();
        Intent intent = buildTargetIntent(EvveZaApplication.isLaunch);
        // The target is built, and its analytics and shelf side effects run, before the
        // double-click check. A suppressed repeat therefore still logs the event and may still add
        // the book.
        if (intent != null && !ClickUtil.isFastDoubleClick(clickGuardId)) {
            if (!openingReader) {
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
            startActivity(intent);
        }
        // Finishes in every case, including a null intent or a suppressed repeat, so this activity
        // does not remain on the stack.
        finish();
    }
}
