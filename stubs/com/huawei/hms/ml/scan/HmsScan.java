package com.huawei.hms.ml.scan;

/**
 * Stand-in for the HMS scan kit's HmsScan (not served by any reachable registry): the four code
 * types the app builds. ScanUtil maps them to ZXing formats.
 */
public class HmsScan {
    public static final int QRCODE_SCAN_TYPE = 0;
    public static final int CODE93_SCAN_TYPE = 1;
    public static final int CODE128_SCAN_TYPE = 2;
    public static final int ITF14_SCAN_TYPE = 3;
}
