/*
 * Builds a read-only preview from two intent extras. The title text goes into the title bar, and
 * the record id selects image rows from the application's database. Each row is decoded from its
 * file path and stacked into the layout in stored order. Only the back control of the title bar
 * does anything, finishing the screen.
 */
package com.pelletro.batchqr.Page.QR;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelletro.batchqr.BatchQRAppilication;
import com.pelletro.batchqr.Enity.BitmapEntity;
import com.pelletro.batchqr.R;
import com.pelletro.batchqr.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * Preview of a record: the title from "title" and every image of record "id".
 */
public class QR_Look extends BaseActivity implements TitleBarView.onItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_look);
        TitleBarView titleBar = findViewById(R.id.qr_look_titlebar);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setOnItemClickListener(this);
        LinearLayout show = findViewById(R.id.qr_look_show);
        // A missing id falls back to 0, which no AUTOINCREMENT row has, so the preview stays
        // empty.
        long id = getIntent().getLongExtra("id", 0);
        for (BitmapEntity entity : BatchQRAppilication.getInstance().Query_BitmapByQRdataid(id)) {
            ImageView image = new ImageView(this);
            // decodeFile yields null for a missing or unreadable file, leaving that ImageView
            // blank.
            image.setImageBitmap(BitmapFactory.decodeFile(entity.getData01()));
            show.addView(image);
        }
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onMenuClick(View view) {

    }

    @Override
    public void onBackClick(View view) {
        finish();
    }
}
