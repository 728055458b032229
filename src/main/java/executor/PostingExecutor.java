/*
 * Executor that runs each command later on the Handler's thread by posting it, never inline on the
 * caller's thread.
 */
package executor;

import android.os.Handler;

import java.util.concurrent.Executor;

public class PostingExecutor implements Executor {

    public final Handler handler;

    public PostingExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
