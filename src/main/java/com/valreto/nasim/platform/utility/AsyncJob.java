/*
 * Runs a background action on one shared worker thread and, if a result callback was given, posts
 * the result to the main looper. The builder collects both lambdas, and create makes the job,
 * which does nothing until start is called.
 */
package com.valreto.nasim.platform.utility;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a job off the main thread and hands its result back on the main thread. Jobs run one at a
 * time in the order they are started.
 */
public class AsyncJob<T> {

    /**
     * Static, so one thread serves every AsyncJob of every result type; a slow job delays all jobs
     * queued behind it.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Posting through this Handler runs callbacks on the UI thread, which is where onResult is
     * delivered.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final AsyncAction<T> action;
    private final AsyncResultAction<T> resultAction;

    private AsyncJob(AsyncAction<T> action, AsyncResultAction<T> resultAction) {
        this.action = action;
        this.resultAction = resultAction;
    }

    /**
     * Each call queues the action again, so calling start twice runs it twice.
     */
    public void start() {
        EXECUTOR.execute(() -> {
            T result = null;
            try {
                // If doAsync throws, or the action is null because doInBackground was never
                // called, the exception is caught and reported, and onResult still receives null.
                // Callbacks must therefore handle a null result.
                result = action.doAsync();
            } catch (Exception e) {
                Utility.report(e);
            }
            final T finalResult = result;
            // Without doWhenFinished nothing is posted, and the result is dropped.
            if (resultAction != null)
                MAIN.post(() -> resultAction.onResult(finalResult));
        });
    }

    public interface AsyncAction<T> {
        T doAsync();
    }

    public interface AsyncResultAction<T> {
        void onResult(T result);
    }

    public static class AsyncJobBuilder<T> {
        private AsyncAction<T> action;
        private AsyncResultAction<T> resultAction;

        public AsyncJobBuilder<T> doInBackground(AsyncAction<T> action) {
            this.action = action;
            return this;
        }

        public AsyncJobBuilder<T> doWhenFinished(AsyncResultAction<T> resultAction) {
            this.resultAction = resultAction;
            return this;
        }

        /**
         * Neither lambda is checked here; both can be null.
         */
        public AsyncJob<T> create() {
            return new AsyncJob<>(action, resultAction);
        }
    }
}
