package com.rentavio.meowword.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *    desc   : 后台线程池
 */
public final class ThreadPoolManager {

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    /**
     * Idle threads end after a minute. They are daemon threads, so a pending pool never keeps the
     * process alive.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ThreadPoolManager");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPoolManager() {}

    /**
     * 在后台线程执行任务。The task runs off the main thread and must post back itself to touch views.
     */
    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
