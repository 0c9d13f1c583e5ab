package com.youyi.yycolorpickerlibrary.Core;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;

/**
 * Stand-in for the yycolorpicker library (not served by any reachable registry): a dialog that
 * takes a colour as #RRGGBB text. Text that is no colour chooses nothing.
 */
public class YYColorPickerSDK {
    public interface OnColorListener {
        void result(int color, String text);
    }

    private static final YYColorPickerSDK INSTANCE = new YYColorPickerSDK();

    public static YYColorPickerSDK getInstance() {
        return INSTANCE;
    }

    public void choseColor(Context context, int startColor, boolean showAlpha, OnColorListener listener) {
        EditText edit = new EditText(context);
        edit.setText(String.format("#%06X", startColor & 0xFFFFFF));
        new AlertDialog.Builder(context).setTitle("选择颜色").setView(edit).setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    String text = edit.getText().toString().trim();
                    try {
                        listener.result(Color.parseColor(text), text);
                    } catch (IllegalArgumentException e) {
                        // not a colour: nothing is chosen
                    }
                }).show();
    }
}
