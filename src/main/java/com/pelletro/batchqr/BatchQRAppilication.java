/*
 * Holds the process-wide state: the single application object reached through getInstance(), a
 * list of live activities kept in step by the lifecycle callbacks so exit() can finish them, and a
 * SQLite helper over two tables. A qrdata row can own any number of bitmap rows whose qrdataid is
 * its id. insertData(QRData) must run first so that its id exists before the image rows that point
 * to it are inserted. Reads and deletes go through the same helper, which opens the database
 * lazily on first use.
 */
package com.pelletro.batchqr;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.pelletro.batchqr.Enity.BitmapEntity;
import com.pelletro.batchqr.Enity.QRData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The application: keeps the open screens, so that exit() can close them all, and stores records
 * (qrdata) and their images (bitmap) in SQLite.
 */
public class BatchQRAppilication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in onCreate, so getInstance() returns null until the platform has created the
     * application.
     */
    private static BatchQRAppilication instance;
    /**
     * Activities in creation order; entries are added in onActivityCreated and removed in
     * onActivityDestroyed.
     */
    private final List<Activity> activities = new ArrayList<>();
    private SQLiteOpenHelper helper;

    public static BatchQRAppilication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
        // Version 1 of batchqr.db; the file and both tables are created on the first
        // getWritableDatabase or getReadableDatabase call, not here.
        helper = new SQLiteOpenHelper(this, "batchqr.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE qrdata (id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT, type TEXT, data02 TEXT, title TEXT)");
                // qrdataid links an image row to its qrdata row; no foreign key is declared, so
                // deleteById removes both sides itself.
                db.execSQL("CREATE TABLE bitmap (id INTEGER PRIMARY KEY AUTOINCREMENT, data01 TEXT, time TEXT, qrdataid INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Finishes every open screen.
     */
    public void exit() {
        // Iterates a copy so that onActivityDestroyed removing entries cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * The setting saved under key, "0" when there is none.
     */
    public String getStringData(String key) {
        return getSharedPreferences("BatchQR", MODE_PRIVATE).getString(key, "0");
    }

    /**
     * Inserts the record, or replaces its row when it has an id, and returns its id.
     */
    public Long insertData(QRData data) {
        ContentValues values = new ContentValues();
        // A null id is stored as NULL, which lets AUTOINCREMENT pick a new id; an existing id
        // makes CONFLICT_REPLACE overwrite that row instead of failing.
        values.put("id", data.getId());
        values.put("time", data.getTime());
        values.put("type", data.getType());
        values.put("data02", data.getData02());
        values.put("title", data.getTitle());
        // The returned row id is written back into the object, so later image rows can take it as
        // qrdataid; SQLiteDatabase reports a failed insert as -1.
        data.setId(helper.getWritableDatabase().insertWithOnConflict("qrdata", null, values, SQLiteDatabase.CONFLICT_REPLACE));
        return data.getId();
    }

    /**
     * Inserts each image row separately and writes its new row id back into the entity; each
     * entity's qrdataid must already hold the record's id.
     */
    public void insertData(List<BitmapEntity> list) {
        for (BitmapEntity entity : list) {
            ContentValues values = new ContentValues();
            values.put("data01", entity.getData01());
            values.put("time", entity.getTime());
            values.put("qrdataid", entity.getQRdataid());
            entity.setId(helper.getWritableDatabase().insert("bitmap", null, values));
        }
    }

    /**
     * Writes the bitmap as name.png in the app's files folder and returns its path.
     */
    public String saveBitmapToAppFile(Bitmap bitmap, String name) {
        // An existing file of the same name is overwritten, so each image needs its own name.
        File file = new File(getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Rethrown unchecked so callers need not declare IOException.
            throw new UncheckedIOException(e);
        }
        return file.getPath();
    }

    public QRData Query_ById(Long id) {
        // The id is bound as text; the INTEGER affinity of the id column makes SQLite compare it
        // as a number.
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT id, time, type, data02, title FROM qrdata WHERE id = ?", new String[]{String.valueOf(id)})) {
            // No matching row gives null rather than an empty record.
            if (!cursor.moveToFirst()) {
                return null;
            }
            QRData data = new QRData();
            data.setId(cursor.getLong(0));
            data.setTime(cursor.getString(1));
            data.setType(cursor.getString(2));
            data.setData02(cursor.getString(3));
            data.setTitle(cursor.getString(4));
            return data;
        }
    }

    /**
     * The images of record qrdataid, in the order they were stored.
     */
    public List<BitmapEntity> Query_BitmapByQRdataid(Long qrdataid) {
        List<BitmapEntity> list = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT id, data01, time FROM bitmap WHERE qrdataid = ? ORDER BY id", new String[]{String.valueOf(qrdataid)})) {
            while (cursor.moveToNext()) {
                BitmapEntity entity = new BitmapEntity();
                entity.setId(cursor.getLong(0));
                entity.setData01(cursor.getString(1));
                entity.setTime(cursor.getString(2));
                // qrdataid is not selected; the argument is copied in instead.
                entity.setQRdataid(qrdataid);
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * Deletes the records and their image rows.
     */
    public void deleteById(Set<Long> ids) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Each id runs two deletes without a transaction; an id with no rows simply deletes
        // nothing.
        for (Long id : ids) {
            String[] args = {String.valueOf(id)};
            db.delete("qrdata", "id = ?", args);
            db.delete("bitmap", "qrdataid = ?", args);
        }
    }

    public void deleteData(QRData data) {
        // Wraps the single id in a set to reuse the bulk delete.
        deleteById(Collections.singleton(data.getId()));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
