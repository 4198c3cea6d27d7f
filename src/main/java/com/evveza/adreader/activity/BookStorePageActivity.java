package com.evveza.adreader.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.ui.main.bookstore.BookStoreFragment;
import com.evveza.adreader.ui.main.bookstore.page.assemble.BookAssembleFragment;
import com.evveza.adreader.ui.main.bookstoresingle.BookStoreSinglePageFragment;

import core.reader.app.util.JumpHelper;

/**
 * The book store as the whole app, for the basic and teen modes (any app mode but 1), where the
 * splash, shortcuts and pushes open it instead of the main page. An app address (extra
 * JumpHelper.EXTRA_JUMP_URL) picks the page as the main page's tabs do: evveza://bookStore/secSet<id>
 * a collection, evveza://tabV2/bookStore/single/chan<id> one channel, anything else the store.
 */
public class BookStorePageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, page(getIntent().getStringExtra(JumpHelper.EXTRA_JUMP_URL))).commit();
        }
    }

    /** The page the address names, chosen as MainActivity's tabs choose theirs. */
    private static Fragment page(String jumpUrl) {
        if (jumpUrl != null && jumpUrl.startsWith("evveza://bookStore/secSet") && jumpUrl.length() > 25) {
            return BookAssembleFragment.newInstance(JumpHelper.parseInt(jumpUrl.substring(25)), "");
        }
        if (jumpUrl != null && jumpUrl.startsWith("evveza://tabV2/bookStore/single/chan")
                && JumpHelper.isNumeric(jumpUrl.substring(36))) {
            return BookStoreSinglePageFragment.newInstance(jumpUrl.substring(36));
        }
        return BookStoreFragment.newInstance();
    }
}
