package com.rentavio.meowword.other;

import android.app.Application;
import android.util.Log;

/**
 *    desc   : 本地异常捕捉，记录后交给原来的处理器
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Installs the handler once; a second call finds it already in place and leaves the chain as
     * it is.
     */
    public static void register(Application application) {
        if (Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
    }

    /** 原来的异常处理器，可能为空 */
    private final Thread.UncaughtExceptionHandler mNextHandler;

    private CrashHandler(Thread.UncaughtExceptionHandler nextHandler) {
        mNextHandler = nextHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "Uncaught exception in thread " + thread.getName(), throwable);
        // No crash screen exists, so the previous handler decides what happens to the process.
        if (mNextHandler != null) {
            mNextHandler.uncaughtException(thread, throwable);
        }
    }
}
