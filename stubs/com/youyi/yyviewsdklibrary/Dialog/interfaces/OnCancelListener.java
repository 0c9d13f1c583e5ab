package com.youyi.yyviewsdklibrary.Dialog.interfaces;

/**
 * Stand-in for the yyviewsdk library's OnCancelListener (not served by any reachable registry).
 */
public interface OnCancelListener {
    void onCancel();
}
