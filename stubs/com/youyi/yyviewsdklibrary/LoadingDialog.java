package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the yyviewsdk library's LoadingDialog (not served by any reachable registry): one
 * progress dialog at a time; hidden() may be called from any thread.
 */
public class LoadingDialog {
    public enum DialogType {CENTER}

    private static ProgressDialog dialog;

    public static void show(Activity activity, DialogType type, boolean cancelable, String text) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage(text);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void hidden() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        });
    }
}
