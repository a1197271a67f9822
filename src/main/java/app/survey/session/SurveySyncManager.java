/*
 * Uploads two queues of pending work, seen survey IDs and answered-survey requests, whose contents
 * and visitor identity the observer classes push into its public fields. Each sync method checks
 * its queue, claims an AtomicBoolean so that only one pass per queue runs at a time, copies the
 * queue and hands a Callable to AsyncTask with a success and an error consumer. A pass sends
 * entries one by one and removes each sent one from the store; it then clears its flag and calls
 * itself again to pick up whatever the queue field holds by then. The seen pass writes
 * lastRequestId, which the answer pass copies into each request.
 */
package app.survey.session;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talsano.surveys.infrastructure.network.AnsweredSurveyStatusRequest;
import com.talsano.surveys.infrastructure.network.HttpException;
import com.talsano.surveys.infrastructure.network.SendSurveyStatusResponse;
import com.talsano.surveys.infrastructure.network.TalsanoApi;
import com.talsano.surveys.infrastructure.network.VisitorDataRequest;

import common.ErrorReporter;
import app.storage.PreferencesSurveyStorage;
import async.AsyncTask;
import async.ResultConsumer;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SurveySyncManager {

    public WeakReference<Context> contextRef;
    /**
     * Matches the platform's connectivity change broadcast action.
     */
    public final IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    public Long visitorId;
    public String visitorKey;
    public final SurveyStore store;
    public final TalsanoApi api;
    public final ErrorReporter logger;
    /**
     * Claimed by compareAndSet before a seen pass starts and cleared when it ends or fails; while
     * it is true, further syncSeenSurveys calls return at once.
     */
    public final AtomicBoolean seenSyncRunning = new AtomicBoolean(false);
    public final AtomicBoolean answerSyncRunning = new AtomicBoolean(false);
    public Set<String> pendingSeenIds;
    public Set<AnsweredSurveyStatusRequest> pendingAnswers;
    /**
     * A fresh random UUID per seen entry sent; it stays null until the first seen pass runs, and
     * answer requests then carry null.
     */
    public String lastRequestId;

    public SurveySyncManager(WeakReference<Context> contextRef, SurveyStore surveyStore, TalsanoApi api, ErrorReporter logger) {
        this.contextRef = contextRef;
        this.store = surveyStore;
        this.api = api;
        this.logger = logger;
    }

    /**
     * Counts a network that is still connecting as online; a cleared context reads as offline.
     */
    public final boolean isOnline() {
        Context context = (Application) contextRef.get();
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void syncSeenSurveys() {
        Set<String> pendingSeenIds = this.pendingSeenIds;
        // A null or empty queue starts nothing; if another pass holds the flag, this call returns
        // and that pass's closing recursive call reads the queue again.
        if (pendingSeenIds != null && !pendingSeenIds.isEmpty() && seenSyncRunning.compareAndSet(false, true)) {
            // Copying lets listeners replace or change the queue without disturbing this
            // iteration.
            Set<String> snapshot = new HashSet<>(pendingSeenIds);
            Callable<Void> task = new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    seenSyncRunning.set(true);
                    Iterator<String> it = snapshot.iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        try {
                            lastRequestId = UUID.randomUUID().toString();
                            // The stored seen IDs are read afresh for each entry; for example,
                            // with pending "s1" and stored {"s2"}, api.c is called with "s1" and
                            // true.
                            Set<String> seenIds = ((PreferencesSurveyStorage) store.preferenceStore).getSeenSurveyIds();
                            boolean isUnseen = !seenIds.contains(key);
                            api.c(key, isUnseen);
                            store.removeSeenSurveyId(key);
                            logger.getClass();
                        } catch (HttpException e) {
                            // Drop the entry unless the request may succeed on a retry
                            if (!e.a()) {
                                store.removeSeenSurveyId(key);
                            }
                            // Rethrowing stops the pass and leaves later snapshot entries in the
                            // store for the next trigger; an exception other than HttpException
                            // propagates with no removal.
                            throw e;
                        }
                    }
                    // Cleared before recursing so that the recursive call can claim the flag; the
                    // recursion stops once the queue is null or empty.
                    seenSyncRunning.set(false);
                    syncSeenSurveys();
                    return null;
                }
            };
            AsyncTask<Void> asyncTask = new AsyncTask<>(task);
            ResultConsumer successHandler = new SeenSyncResultHandler();
            ResultConsumer errorHandler = new ResultConsumer() {
                @Override
                public void accept(Object o) {
                    Throwable error = (Throwable) o;
                    // Logs and frees the flag; no retry is scheduled here, so the next listener
                    // update or connectivity broadcast restarts the pass.
                    logger.report(new IllegalStateException("Error occurred during synchronisation of surveys` `seen` status.", error));
                    seenSyncRunning.set(false);
                }
            };
            asyncTask.execute(successHandler, errorHandler);
        }
    }

    public final void syncAnswers() {
        Set<AnsweredSurveyStatusRequest> pendingAnswers = this.pendingAnswers;
        if (pendingAnswers != null && !pendingAnswers.isEmpty() && answerSyncRunning.compareAndSet(false, true)) {
            Set<AnsweredSurveyStatusRequest> snapshot = new HashSet<>(pendingAnswers);
            Callable<Void> task = new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    answerSyncRunning.set(true);
                    Iterator<AnsweredSurveyStatusRequest> it = snapshot.iterator();
                    while (it.hasNext()) {
                        AnsweredSurveyStatusRequest request = it.next();
                        // The visitor ID and key current at send time are written into the
                        // request's nested visitor data, which mutates the same object the queue
                        // set holds.
                        VisitorDataRequest visitorDataRequest = request.b;
                        Long id = visitorId;
                        visitorDataRequest.a = id;
                        String key = visitorKey;
                        visitorDataRequest.b = key;
                        try {
                            request.d = lastRequestId;
                            api.d(request);
                            store.removeAnsweredRequest(request);
                            // The request's attributes are recorded as already sent only after a
                            // successful send.
                            store.saveAlreadySentAttributes(request.b.c);
                        } catch (HttpException e) {
                            // Drop the entry unless the request may succeed on a retry
                            if (!e.a()) {
                                store.removeAnsweredRequest(request);
                            }
                            // As in the seen pass, the rethrow ends this pass with the later
                            // requests still pending.
                            throw e;
                        }
                    }
                    answerSyncRunning.set(false);
                    syncAnswers();
                    logger.getClass();
                    return null;
                }
            };
            AsyncTask<Void> asyncTask = new AsyncTask<>(task);
            ResultConsumer successHandler = new AnswerSyncResultHandler();
            ResultConsumer errorHandler = new ResultConsumer() {
                @Override
                public void accept(Object o) {
                    Throwable error = (Throwable) o;
                    logger.report(new IllegalStateException("Error occurred during the synchronisation of survey answers. It will be retried.", error));
                    answerSyncRunning.set(false);
                }
            };
            asyncTask.execute(successHandler, errorHandler);
        }
    }

    /**
     * Runs only when no visitor key is known and the visitor ID is set and nonzero: ID 42 with a
     * null key fetches, while ID 0 or any key skips.
     */
    public final void fetchSurveyStatus() {
        if (visitorKey == null && visitorId != null && visitorId.longValue() != 0) {
            AsyncTask<SendSurveyStatusResponse> asyncTask = new AsyncTask<>(() -> api.b(visitorId));
            ResultConsumer successHandler = new ResultConsumer() {
                @Override
                public void accept(Object o) {
                    SendSurveyStatusResponse response = (SendSurveyStatusResponse) o;
                    logger.getClass();
                    if (response != null) {
                        // SendSurveyStatusResponse holds no field that the SDK keeps; a status that arrives is taken as is.
                    }
                }
            };
            ResultConsumer errorHandler = new ResultConsumer() {
                @Override
                public void accept(Object o) {
                    Throwable error = (Throwable) o;
                    // Failures are reported unwrapped, and no flag guards this call, so repeated
                    // calls can run several fetches at once.
                    logger.report(error);
                }
            };
            asyncTask.execute(successHandler, errorHandler);
        }
    }
}
