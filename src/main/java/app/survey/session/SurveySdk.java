/*
 * Static entry point of the survey SDK. init builds one SurveySdk from SurveyComponents and
 * registers connectivity and cache observers on the sync manager. It then sends the installed
 * event and fetches survey status. Every other public static method calls checkInitialised first,
 * so it throws until init has finished. Tag and event calls refresh stale data, filter the stored
 * workspace again and notify the survey controllers. reset clears both preference stores, reloads
 * each cache from the emptied storage, clears the tags and sends the installed event again.
 */
package app.survey.session;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import clock.ClockSource;
import app.model.UserAttribute;
import app.storage.PreferencesAnswerStorage;
import app.storage.PreferencesSurveyStorage;
import repository.SurveyRepository;
import com.talsano.surveys.entities.SeenObservationTuple;
import survey.EventCondition;
import survey.BaseCondition;
import survey.SurveyController;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

/**
 * SDK entry point. Contains final API methods.
 */
public final class SurveySdk {

    /**
     * The lint warning is suppressed because the static instance keeps an Android context; init
     * builds it from the application context.
     */
    @SuppressLint("StaticFieldLeak")
    public static SurveySdk instance;

    /**
     * Becomes true only at the end of init, after the first background requests have been started.
     */
    public static Boolean initialised = Boolean.FALSE;

    public final SurveyStore surveyStore;

    public final WorkspaceSurveyFilter attributeManager;

    public final SurveyManager surveyManager;

    public final SurveySyncManager lifecycleManager;

    public final ClockSource clock;

    public final SurveyRepository errorLogger;

    public SurveySdk(Context context) {
        SurveyComponents components = new SurveyComponents(context);
        surveyStore = components.getDataStore();
        components.getMainExecutor();
        errorLogger = components.getRepository();
        WorkspaceSurveyFilter workspaceFilter;
        // The lock and null check make SurveyComponents create this filter once and return the
        // same one on later reads; the blocks below follow the same pattern.
        synchronized (components) {
            if (components.workspaceObserver == null) {
                components.workspaceObserver = new WorkspaceSurveyFilter(components.getDataStore(),
                    components.getRepository(), components.getConfig(), components.getNetworkMonitor());
            }
            workspaceFilter = components.workspaceObserver;
        }
        attributeManager = workspaceFilter;
        SurveyManager manager;
        synchronized (components) {
            if (components.eventQueue == null) {
                components.eventQueue = new SurveyManager(components.getApi(), components.getDataStore(),
                    components.getConfig());
            }
            manager = components.eventQueue;
        }
        surveyManager = manager;
        SurveySyncManager syncManager;
        synchronized (components) {
            if (components.syncManager == null) {
                components.syncManager = new SurveySyncManager(components.contextRef,
                    components.getDataStore(), components.getApi(), components.getConfig());
            }
            syncManager = components.syncManager;
        }
        lifecycleManager = syncManager;
        ClockSource sdkClock;
        synchronized (components) {
            if (components.clockSource == null) {
                components.clockSource = new ClockSource();
            }
            sdkClock = components.clockSource;
        }
        clock = sdkClock;
        components.getVisitorStore();
    }

    /**
     * Initialize the SDK. Only the first call takes effect, next ones are ignored.
     *
     * @param context Android {@link Context}
     */
    public static void init(Context context) {
        // Only the first call builds the instance; later calls do nothing, even when they pass
        // another context.
        if (instance == null) {
            SurveySyncManager syncManager = (instance = new SurveySdk(context.getApplicationContext())).lifecycleManager;
            Application application = (Application) syncManager.contextRef.get();
            // The receiver and cache observers are registered only if the context reference still
            // holds the application; otherwise init goes on without them.
            if (application != null) {
                application.registerReceiver(new ConnectivityReceiver(syncManager), syncManager.connectivityFilter);
                syncManager.store.seenSurveyIdsCache.addObserver(new SeenSurveysListener(syncManager));
                syncManager.store.answeredRequestsCache.addObserver(new AnsweredSurveysListener(syncManager));
                syncManager.store.userIdCache.addObserver(new VisitorIdListener(syncManager));
                syncManager.store.visitorUuidCache.addObserver(new VisitorKeyListener(syncManager));
            }
            // sendInstalledEvent only starts background work, so initialised becomes true before
            // the installed event response arrives.
            instance.surveyManager.sendInstalledEvent();
            instance.lifecycleManager.fetchSurveyStatus();
            initialised = Boolean.TRUE;
        }
    }

    public static void checkInitialised() {
        // instance is assigned early in init, before initialised is set, so a call made while init
        // is still running also throws.
        if (instance == null || !initialised) {
            throw new IllegalStateException("You need to initialise the SDK before using its methods.");
        }
    }

    /**
     * Adds user's specific traits to his/her profile. Traits with an already set key are replaced,
     * traits without a value are removed.
     * @see UserAttribute
     */
    public static void setUserTraits(List<UserAttribute> attributes) {
        checkInitialised();

        SurveyStore store = instance.surveyStore;
        PreferencesSurveyStorage surveyStorage = (PreferencesSurveyStorage) store.preferenceStore;
        List<UserAttribute> changes = surveyStorage.getUserTraits();
        // Works on a copy of the stored traits, so storage changes only through the final write.
        List<UserAttribute> oldTraits = new ArrayList<UserAttribute>(changes);

        // A new trait replaces the old one with the same key at the same position, and the search
        // stops at the first match. Example: old [a=1,b=2] and new [b=null,c=3] give
        // [a=1,b=null,c=3].
        for (UserAttribute newAttribute : attributes) {
            boolean set = false;
            for (ListIterator<UserAttribute> iterator = oldTraits.listIterator(); iterator.hasNext(); ) {
                UserAttribute oldAttribute = iterator.next();
                if (oldAttribute.key.equals(newAttribute.key)) {
                    set = true;
                    iterator.remove();
                    iterator.add(newAttribute);
                    break;
                }
            }
            if (!set) {
                oldTraits.add(newAttribute);
            }
        }

        // Traits with a null value are dropped here, which is how a caller removes one; continuing
        // the example, the stored list becomes [a=1,c=3].
        List<UserAttribute> newTraits = new ArrayList<>();
        for (UserAttribute trait : oldTraits) {
            if (trait.value == null) {
                continue;
            }
            newTraits.add(trait);
        }
        // apply() writes asynchronously, and the cache is set right after, so cache readers see
        // the new traits at once.
        surveyStorage.preferences.edit().putString("userTraits", surveyStorage.serializer.serializeUserTraits(newTraits)).apply();
        store.userTraitsCache.setValue(newTraits);
    }

    /**
     * Adds the specified tag and passes the current tags to the survey controllers.
     *
     * @param tag Raw string tag
     */
    public static void addTag(String tag) {
        checkInitialised();
        // Refreshes server data first when the stored workspace is over ten minutes old; that
        // refresh runs in the background.
        instance.refreshIfStale();
        WorkspaceSurveyFilter filter = instance.attributeManager;
        // The whole current tag collection, not only the added tag, goes to every controller,
        // after the surveys are filtered again against the stored workspace.
        filter.tags.add(tag);
        filter.refreshSurveys(filter.store.getWorkspace());
        for (SurveyController controller : filter.surveyViews) {
            controller.onEventsSeen(filter.tags);
        }
    }

    /**
     * Removes the specified tag and passes the current tags to the survey controllers.
     *
     * @param tag Raw string tag.
     * @see #addTag(String)
     */
    public static void removeTag(String tag) {
        checkInitialised();
        instance.refreshIfStale();
        WorkspaceSurveyFilter filter = instance.attributeManager;
        // Removing a tag that is not present still filters the surveys again and notifies every
        // controller.
        filter.tags.remove(tag);
        filter.refreshSurveys(filter.store.getWorkspace());
        for (SurveyController controller : filter.surveyViews) {
            controller.onEventsSeen(filter.tags);
        }
    }

    /**
     * Triggers the user-defined event.
     *
     * @param event Raw string event
     */
    public static void triggerEvent(String event) {
        checkInitialised();
        instance.refreshIfStale();
        WorkspaceSurveyFilter filter = instance.attributeManager;
        // The surveys are filtered again against the stored workspace before the controllers are
        // visited.
        filter.refreshSurveys(filter.store.getWorkspace());
        for (SurveyController controller : filter.surveyViews) {
            // Only event conditions react. One whose values lack the event is marked unsatisfied;
            // one that holds it is marked satisfied, and its listener is told to re-check.
            // Example: values [purchase] with event purchase marks it satisfied and notifies,
            // while event login only marks it unsatisfied.
            for (BaseCondition condition : (List<BaseCondition>) controller.conditions) {
                if (condition instanceof EventCondition) {
                    EventCondition eventCondition = (EventCondition) condition;
                    if (!eventCondition.values.contains(event)) {
                        eventCondition.satisfied = Boolean.FALSE;
                        continue;
                    }
                    eventCondition.satisfied = Boolean.TRUE;
                    ((SurveyController) eventCondition.listener).onConditionChanged();
                }
            }
        }
    }

    /**
     * Resets the SDK state. Cleans the internal user profile stored on device: answered surveys and set traits.
     */
    public static void reset() {
        checkInitialised();
        // Both stores are cleared with commit(), which is synchronous, so the reads below see the
        // emptied storage.
        SurveyStore store = instance.surveyStore;
        ((PreferencesSurveyStorage) store.preferenceStore).preferences.edit().clear().commit();
        ((PreferencesAnswerStorage) store.seenStore).preferences.edit().clear().commit();

        // Caches are set directly on this thread from the cleared storage, so they hold the
        // emptied values by the time reset returns.
        store.workspaceCache.setValue(((PreferencesSurveyStorage) store.preferenceStore).getWorkspace());
        store.userTraitsCache.setValue(((PreferencesSurveyStorage) store.preferenceStore).getUserTraits());
        store.seenObservationCache.setValue(new SeenObservationTuple(((PreferencesSurveyStorage) store.preferenceStore).getSeenSurveyIds(), ((PreferencesSurveyStorage) store.preferenceStore).getLastPresentationTimes()));

        store.seenSurveyIdsCache.setValue(((PreferencesAnswerStorage) store.seenStore).getSeenSurveyToSendIds());
        store.answeredRequestsCache.setValue(((PreferencesAnswerStorage) store.seenStore).getAnsweredSurveys());

        store.userIdCache.setValue(((PreferencesSurveyStorage) store.preferenceStore).getVisitorId());
        store.visitorUuidCache.setValue(((PreferencesSurveyStorage) store.preferenceStore).getVisitorUuid());

        // Tags are held only on the filter, so they are cleared here apart from storage; the
        // installed event is then sent again.
        instance.attributeManager.tags.clear();
        instance.surveyManager.sendInstalledEvent();
    }

    /**
     * Refreshes the installed event and survey status when the workspace is older than 10 minutes.
     */
    public final void refreshIfStale() {
        Date workspaceUpdatedAt = surveyStore.getWorkspace().a();
        Date currentDate = new Date();

        // convert truncates to whole minutes. Example: 10 minutes 59 seconds gives 10, so no
        // refresh happens, while 11 minutes triggers one. A workspace time in the future gives a
        // negative value and no refresh.
        long minutesDifference = TimeUnit.MINUTES.convert(
            currentDate.getTime() - workspaceUpdatedAt.getTime(), TimeUnit.MILLISECONDS);
        if (minutesDifference > 10) {
            surveyManager.sendInstalledEvent();
            lifecycleManager.fetchSurveyStatus();
        }
    }
}
