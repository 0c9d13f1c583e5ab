package com.pelletro.batchqr.Utils;

import android.app.Dialog;
import android.content.Context;

public class LayoutDialogUtil {
    /**
     * Shows a dialog holding the given layout and returns it, so its views can be looked up.
     */
    public static Dialog createDialog(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }
}
