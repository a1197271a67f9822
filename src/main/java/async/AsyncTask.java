package async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs a Callable on a background thread and hands its result or error to the consumers on the main thread. */
public final class AsyncTask<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Callable<T> callable;

    public AsyncTask(Callable<T> callable) {
        this.callable = callable;
    }

    public void execute(ResultConsumer success, ResultConsumer error) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                T result = callable.call();
                if (success != null) main.post(() -> success.accept(result));
            } catch (Throwable t) {
                if (error != null) main.post(() -> error.accept(t));
            }
        });
    }
}
