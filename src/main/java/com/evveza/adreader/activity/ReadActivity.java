package com.evveza.adreader.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;

/**
 * The reader page, in its plainest form: it shows which book it was opened for (extra keyBookId,
 * a String). The reading view comes with the reader itself.
 */
public class ReadActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tab_page);
        String bookId = getIntent().getStringExtra("keyBookId");
        ((TextView) findViewById(R.id.page_title)).setText(R.string.read_title);
        ((TextView) findViewById(R.id.page_text)).setText(
                getString(R.string.read_book_id, TextUtils.isEmpty(bookId) ? "" : bookId));
    }
}
