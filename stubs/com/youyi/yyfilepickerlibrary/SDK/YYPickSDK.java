package com.youyi.yyfilepickerlibrary.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import com.youyi.yypermissionlibrary.SDK.YYPerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the yyfilepicker library (not served by any reachable registry): lists the files
 * with the given extensions under external storage in a dialog; a tap hands that one file on.
 * Without file access it hands on a refusal.
 */
public class YYPickSDK {
    public interface OnPickListener {
        void result(boolean is, String type, List<String> paths);
    }

    private final Context context;

    private YYPickSDK(Context context) {
        this.context = context;
    }

    public static YYPickSDK getInstance(Context context) {
        return new YYPickSDK(context);
    }

    public void choseFileList(int count, boolean showHidden, OnPickListener listener, String... types) {
        if (!YYPerUtils.hasSD()) {
            listener.result(false, null, Collections.emptyList());
            return;
        }
        List<String> paths = new ArrayList<>();
        find(Environment.getExternalStorageDirectory(), types, paths);
        new AlertDialog.Builder(context).setTitle("选择文件").setItems(paths.toArray(new String[0]), (d, which) -> {
            String path = paths.get(which);
            listener.result(true, path.substring(path.lastIndexOf('.') + 1), Collections.singletonList(path));
        }).show();
    }

    private static void find(File dir, String[] types, List<String> paths) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                find(file, types, paths);
            } else {
                for (String type : types) {
                    if (file.getName().toLowerCase().endsWith("." + type)) {
                        paths.add(file.getPath());
                    }
                }
            }
        }
    }
}
