/*
 * Home screen whose only wired control starts QR_Generate with a plain intent carrying no extras;
 * the screen keeps no state of its own.
 */
package com.pelletro.batchqr;

import android.content.Intent;
import android.os.Bundle;

import com.pelletro.batchqr.Page.QR.QR_Generate;
import com.pelletro.batchqr.Utils.BaseActivity;

/**
 * Home screen, opened by StartActivity: its button opens QR_Generate.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.his_qr_add).setOnClickListener(v -> startActivity(new Intent(this, QR_Generate.class)));
    }
}
