package com.youyi.yyviewsdklibrary.Dialog.util;

/**
 * Stand-in for the yyviewsdk library's BackgroundExecutor (not served by any reachable registry):
 * runs the task on a worker thread.
 */
public class BackgroundExecutor {
    public static void execute(Runnable task) {
        new Thread(task).start();
    }
}
