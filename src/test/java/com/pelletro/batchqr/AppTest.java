/*
 * Base class for Robolectric tests of the app. Its helpers follow screens the way the app chains
 * them, pump the paused main looper, wait for background work, read the real database file and
 * decode code images with ZXing. Subclasses inherit the runner and call the helpers statically.
 */
package com.pelletro.batchqr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: screens started as the app starts them, the stored rows, the toasts and
 * the text a code image carries.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Starts the screen that the last one asked for. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the recorded intent, so each started screen can be
        // followed once; the same intent then builds it so its extras arrive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no " + expected.getSimpleName() + " started", intent != null
                && intent.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static void idle() {
        // Runs every task already posted to the main looper, such as toasts and dialog callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds, for work handed to a worker thread. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 500 times with 20 ms sleeps, about 10 seconds, idling the looper each time
        // so results posted back from the worker get to run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Each row of the query as its columns' text; none before anything is stored. */
    protected static List<List<String>> rows(String sql, String... args) {
        // Reads the file through a separate read-only connection, so the test sees what the app
        // has written.
        String path = BatchQRAppilication.getInstance().getDatabasePath("batchqr.db").getPath();
        List<List<String>> rows = new ArrayList<>();
        // The app's helper creates the file only on first use, so a missing file means nothing has
        // been stored yet.
        if (!new File(path).exists()) {
            return rows;
        }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                List<String> row = new ArrayList<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.add(cursor.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    protected static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER and UTF-8 let large or non-ASCII codes, such as Chinese text, decode.
        hints.put(DecodeHintType.TRY_HARDER, true);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), hints).getText();
    }
}
