package com.evveza.adreader.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.ui.main.bookstore.BookStoreFragment;

/**
 * The book store as the whole app, for the basic and teen modes (any app mode but 1), where the
 * splash, shortcuts and pushes open it instead of the main page.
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
                    .add(R.id.fragment_container, BookStoreFragment.newInstance()).commit();
        }
    }
}
