/*
 * Sends OkHttp requests through a NetworkFailureTracker that picks the host extension. intercept
 * stores a rewritten copy of the request for the current thread, then proceeds. On a timeout or
 * unknown host it calls onRequestFailed, which records the failure and rewrites the URL before the
 * next try. rewriteUrl acts only when the api_failover setting is on, and moves the shared tracker
 * to the next extension once its failure count reaches switchThreshold.
 */
package app.ui4;

import io.nordadex.stadroid.util.InternetIsNotAvailable;
import io.nordadex.stadroid.util.UserSettings;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Retries timed-out or unresolved requests, switching the host's last label once the tracker's
 * failure threshold is reached, until each host extension has failed switchThreshold times.
 */
public final class FailoverInterceptor implements Interceptor {
    public final ThreadLocal<Request> newRequest = new ThreadLocal<>();  // per call: one interceptor serves concurrent calls
    /**
     * Latest per-call failure count, written under the interceptor's lock and compared with the
     * tracker's failureThreshold to decide logging.
     */
    public int failureCount;
    private final ThreadLocal<Integer> callFailures = new ThreadLocal<>();  // per call, like newRequest
    public final NetworkFailureTracker networkManager;
    public final UserSettings settings;

    public FailoverInterceptor(NetworkFailureTracker networkFailureTracker, UserSettings userSettings) {
        this.networkManager = networkFailureTracker;
        this.settings = userSettings;
    }

    public final HttpUrl rewriteUrl(HttpUrl httpUrl) {
        if (this.settings.settingsPrefs.getBoolean("api_failover", false)) {
            HttpUrl.Builder builder = httpUrl.newBuilder();
            NetworkFailureTracker networkFailureTracker = this.networkManager;
            String host = httpUrl.host();
            synchronized (networkFailureTracker) {
                // Move on to the next host extension once enough failures were recorded
                if (networkFailureTracker.failureCount >= networkFailureTracker.switchThreshold) {
                    // The index wraps around: with extensions [a, b, c] and current c, nextIndex
                    // is 3 and floorMod(3, 3) picks a; a current host that is not listed gives -1
                    // + 1 = 0, the first.
                    int nextIndex = networkFailureTracker.hostExtensions.indexOf(networkFailureTracker.currentHost) + 1;
                    int size = networkFailureTracker.hostExtensions.size();
                    networkFailureTracker.currentHost = (String) networkFailureTracker.hostExtensions.get(Math.floorMod(nextIndex, size));
                    networkFailureTracker.onHostChanged();
                    networkFailureTracker.resetFailures(0);
                    Timber.d("Request url switched to: " + networkFailureTracker.currentHost, new Object[0]);
                }
            }
            String currentHost = networkFailureTracker.currentHost;
            // Replace everything after the last dot of the host with the current extension
            int dotIndex = host.lastIndexOf(".");
            // Example: host "api.host.com" with current extension "net" becomes "api.host.net"; a
            // host without a dot is left unchanged.
            builder.host(dotIndex != -1 ? StringsKt.replaceRange(host, dotIndex + 1, host.length(), currentHost).toString() : host);
            httpUrl = builder.build();
        }
        return httpUrl;
    }

    public final synchronized void onRequestFailed(Exception exc, Request request) {
        this.networkManager.recordFailure(newRequest().url());
        // intercept sets callFailures to 0 before the first attempt; called without that, unboxing
        // null throws.
        this.failureCount = this.callFailures.get() + 1;
        this.callFailures.set(this.failureCount);
        // A failure is logged when the tracker does not track this URL and method, or when the
        // count equals failureThreshold exactly.
        if (!this.networkManager.shouldTrack(newRequest().url(), newRequest().method()) || this.failureCount == this.networkManager.failureThreshold) {
            Timber.e("SentryLog: RequestFailureInterceptor", "Message: " + exc.getMessage() + "  \n Url: " + request.url());
        }
        // The next attempt rebuilds the original request using the current attempt's URL passed
        // through rewriteUrl again, so a host switch reached by this failure applies at once.
        this.newRequest.set(request.newBuilder().url(rewriteUrl(newRequest().url())).build());
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Response proceed = null;
        Request originalRequest = chain.request();
        if (this.networkManager.enabled) {
            this.newRequest.set(originalRequest.newBuilder().url(rewriteUrl(chain.request().url())).build());
            this.callFailures.set(0);
            // Retries only on timeout and unknown host, switchThreshold times for each host extension;
            // then that failure, like any other exception, leaves the loop and propagates.
            int attempts = this.networkManager.switchThreshold * this.networkManager.hostExtensions.size();
            boolean retry = true;
            do {
                try {
                    Request request = newRequest();
                    proceed = chain.proceed(request);
                    retry = false;
                } catch (SocketTimeoutException e) {
                    onRequestFailed(e, originalRequest);
                    if (this.callFailures.get() >= attempts) throw e;
                } catch (UnknownHostException e) {
                    onRequestFailed(e, originalRequest);
                    if (this.callFailures.get() >= attempts) throw e;
                }
            } while (retry);
            return proceed;
        }
        // When the tracker is disabled no request is sent, and InternetIsNotAvailable is thrown
        // instead.
        Timber.d("No internet connection " + originalRequest.url(), new Object[0]);
        throw new InternetIsNotAvailable(null);
    }

    /**
     * Returns this thread's current attempt; if intercept has not set one, the Kotlin intrinsic
     * throws UninitializedPropertyAccessException, so the final return is never reached.
     */
    public final Request newRequest() {
        Request request = this.newRequest.get();
        if (request != null) {
            return request;
        }
        Intrinsics.throwUninitializedPropertyAccessException("newRequest");
        return null;
    }
}
