package com.pelletro.batchqr.CustomView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import java.util.List;

public class Pop_tools {
    public interface OnMenuListener {
        void result(boolean is, MenuItem content);
    }

    public interface OnInputListener {
        void result(boolean is, String content, Dialog dialog);
    }

    /**
     * A popup menu of the names under the anchor; the tapped item is handed on.
     */
    public static void showPopupMenu(Activity activity, View anchor, List<String> names, OnMenuListener listener) {
        PopupMenu popupMenu = new PopupMenu(activity, anchor);
        for (String name : names) {
            popupMenu.getMenu().add(name);
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            listener.result(true, item);
            return true;
        });
        popupMenu.show();
    }

    /**
     * A centred dialog with one field of the given input type. OK hands on the text and the dialog,
     * which the listener dismisses; cancel closes it.
     */
    public static void showCenter(Activity activity, String title, String hint, int inputType, OnInputListener listener) {
        EditText edit = new EditText(activity);
        edit.setHint(hint);
        edit.setInputType(inputType);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(edit)
                .setNegativeButton("取消", null).setPositiveButton("确定", null).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(v -> listener.result(true, edit.getText().toString(), dialog));
    }
}
