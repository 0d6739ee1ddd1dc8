package com.valreto.nasim.platform.db.downloader.repository;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The executor for database work off the main thread.
 */
public class AppExecutors {

    private final Executor diskIO = Executors.newSingleThreadExecutor();

    public Executor diskIO() {
        return diskIO;
    }
}
