/*
 * Builds a new PostingExecutor on each call; it runs posted tasks on the main thread.
 */
package util;

import android.os.Handler;
import android.os.Looper;

import executor.PostingExecutor;

public final class ExecutorProvider {

    public static PostingExecutor mainExecutor() {
        return new PostingExecutor(new Handler(Looper.getMainLooper()));
    }
}
