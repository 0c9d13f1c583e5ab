package com.youyi.yyviewsdklibrary.Dialog.interfaces;

/**
 * Stand-in for the yyviewsdk library's OnConfirmListener (not served by any reachable registry).
 */
public interface OnConfirmListener {
    void onConfirm();
}
