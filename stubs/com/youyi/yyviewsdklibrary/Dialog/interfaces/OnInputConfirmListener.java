package com.youyi.yyviewsdklibrary.Dialog.interfaces;

/**
 * Stand-in for the yyviewsdk library's OnInputConfirmListener (not served by any reachable registry).
 */
public interface OnInputConfirmListener {
    void onConfirm(String text);
}
