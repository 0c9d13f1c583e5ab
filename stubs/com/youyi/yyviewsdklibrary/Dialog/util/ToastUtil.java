package com.youyi.yyviewsdklibrary.Dialog.util;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for the yyviewsdk library's ToastUtil (not served by any reachable registry): a short
 * Toast, posted to the main thread so that a worker thread may call it too.
 */
public class ToastUtil {
    public static void warning(String message) {
        show(message);
    }

    public static void err(String message) {
        show(message);
    }

    private static void show(String message) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(ActivityThread.currentApplication(), message, Toast.LENGTH_SHORT).show());
    }
}
