package com.youyi.yypermissionlibrary.SDK;

import android.os.Environment;

/**
 * Stand-in for the yypermission library (not served by any reachable registry): whether the app
 * may read all files in shared storage, where the spreadsheets are.
 */
public class YYPerUtils {
    public static boolean hasSD() {
        return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
    }
}
