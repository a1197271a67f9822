/*
 * Lazily builds and caches the survey SDK's collaborators from one context: each getter creates
 * its object on first call, stores it in a public field and returns that same instance afterwards.
 * Getters call each other for their dependencies, so the data store pulls in preferences, the
 * serializer and the error reporter, and the state holder pulls in the data store. All creation
 * runs while holding this object's monitor, and the nested synchronized blocks and nested getter
 * calls re-enter that same lock, so two threads cannot build the same object twice.
 */
package app.survey.session;

import com.squareup.moshi.Moshi;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.storage.PreferencesAnswerStorage;
import app.storage.PreferencesSurveyStorage;

import com.talsano.surveys.infrastructure.network.HttpsTalsanoApi;
import com.talsano.surveys.infrastructure.network.TalsanoApi;
import com.talsano.surveys.infrastructure.serialization.MoshiColorAdapter;
import com.talsano.surveys.infrastructure.serialization.MoshiDataAdapter;
import com.talsano.surveys.infrastructure.serialization.MoshiTalsanoSerializer;
import com.talsano.surveys.infrastructure.serialization.TalsanoJsonAdapterFactory;
import com.talsano.surveys.infrastructure.serialization.TalsanoSerializer;

import clock.ClockSource;
import common.AppLifecycle;
import common.ErrorReporter;
import common.IdGenerator;
import repository.SurveyRepository;
import survey.SurveyTimers;
import survey.config.SurveyUrlProvider;
import survey.config.WorkspaceKeyHolder;
import provider.ContextProvider;
import api.ApiClient;

import java.lang.ref.WeakReference;
import java.util.Timer;

public final class SurveyComponents {

    public PreferencesAnswerStorage visitorDataStore;
    public ClockSource clockSource;
    public SharedPreferences preferences;
    public SurveySyncManager syncManager;
    public WorkspaceSurveyFilter workspaceObserver;
    public MoshiTalsanoSerializer serializer;
    /**
     * Held weakly so this holder does not keep the context from being collected; once it is
     * cleared, getters that read it see null, and while it is set it must be an Application
     * because getters cast it.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Always false here; it is the flag passed to the error reporter built in getConfig.
     */
    public final boolean debugMode;

    public SurveyUrlProvider answerApi;
    public ErrorReporter config;
    public SurveyManager eventQueue;
    public SurveyTimers networkMonitor;
    public Moshi moshi;
    public ApiClient apiClient;
    public AppLifecycle appLifecycle;
    public Timer timer;
    public SurveyRepository repository;
    public SurveyStore dataStore;
    public WorkspaceKeyHolder visitorStore;
    public PreferencesSurveyStorage preferencesStore;
    public IdGenerator idGenerator;
    public HttpsTalsanoApi surveyApi;
    public HandlerHolder mainExecutor;
    public SdkContext stateHolder;

    public SurveyComponents(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.debugMode = false;
    }

    /**
     * Wraps the weak context in a ContextProvider once; the state holder, main-thread handler and
     * error reporter come from their own getters, which re-enter this lock.
     */
    public final synchronized SurveyRepository getRepository() {
        if (this.repository == null) {
            this.repository = new SurveyRepository(
                    new ContextProvider(this.contextRef),
                    getStateHolder(),
                    getMainExecutor(),
                    getConfig()
            );
        }
        return this.repository;
    }

    /**
     * Builds the survey store from three parts, each reused if an earlier call already created it:
     * the survey preferences storage, the answer preferences storage and the clock.
     */
    public final SurveyStore getDataStore() {
        SurveyStore store;
        synchronized (this) {
            if (this.dataStore == null) {
                PreferencesSurveyStorage preferencesSurveyStorage;
                PreferencesAnswerStorage preferencesAnswerStorage;
                ClockSource clockSource;
                // Nested synchronized blocks re-enter the monitor this thread already holds, so
                // they never wait here.
                synchronized (this) {
                    if (this.preferencesStore == null) {
                        SharedPreferences preferences = getPreferences();
                        TalsanoSerializer serializer = getSerializer();
                        ErrorReporter config = getConfig();
                        this.preferencesStore = new PreferencesSurveyStorage(
                                preferences,
                                serializer,
                                config
                        );
                    }
                    preferencesSurveyStorage = this.preferencesStore;
                }
                synchronized (this) {
                    if (this.visitorDataStore == null) {
                        // Both preference storages share the one cached SharedPreferences,
                        // serializer and error reporter.
                        SharedPreferences preferences2 = getPreferences();
                        TalsanoSerializer serializer2 = getSerializer();
                        ErrorReporter config2 = getConfig();
                        this.visitorDataStore = new PreferencesAnswerStorage(
                                preferences2,
                                serializer2,
                                config2
                        );
                    }
                    preferencesAnswerStorage = this.visitorDataStore;
                }
                synchronized (this) {
                    if (this.clockSource == null) {
                        this.clockSource = new ClockSource();
                    }
                    clockSource = this.clockSource;
                }
                this.dataStore = new SurveyStore(
                        preferencesSurveyStorage,
                        preferencesAnswerStorage,
                        clockSource
                );
            }
            store = this.dataStore;
        }
        return store;
    }

    /**
     * Calls getDataStore under this lock, so building the state holder may build the whole storage
     * chain first; the ID generator is created here on first need.
     */
    public final SdkContext getStateHolder() {
        SdkContext context;
        synchronized (this) {
            if (this.stateHolder == null) {
                SurveyStore store = getDataStore();
                ErrorReporter config = getConfig();
                IdGenerator idGenerator;
                synchronized (this) {
                    if (this.idGenerator == null) {
                        this.idGenerator = new IdGenerator();
                    }
                    idGenerator = this.idGenerator;
                }
                this.stateHolder = new SdkContext(
                        store,
                        config,
                        idGenerator
                );
            }
            context = this.stateHolder;
        }
        return context;
    }

    /**
     * The lifecycle helper is created only while the context is still reachable; if it has been
     * cleared, SurveyTimers receives a null lifecycle, and later calls do not retry because
     * networkMonitor is already cached.
     */
    public final SurveyTimers getNetworkMonitor() {
        SurveyTimers monitor;
        synchronized (this) {
            if (this.networkMonitor == null) {
                AppLifecycle appLifecycle;
                synchronized (this) {
                    if (this.appLifecycle == null) {
                        WeakReference<Context> weakReference = this.contextRef;
                        // Throws ClassCastException unless the context given to the constructor is
                        // an Application.
                        Application application = (Application) weakReference.get();
                        if (application != null) {
                            this.appLifecycle = new AppLifecycle(application);
                        }
                    }
                    appLifecycle = this.appLifecycle;
                }
                Timer timer;
                synchronized (this) {
                    if (this.timer == null) {
                        // Constructing a java.util.Timer starts its background thread at once.
                        this.timer = new Timer();
                    }
                    timer = this.timer;
                }
                this.networkMonitor = new SurveyTimers(appLifecycle, timer);
            }
            monitor = this.networkMonitor;
        }
        return monitor;
    }

    public final synchronized ErrorReporter getConfig() {
        if (this.config == null) {
            this.config = new ErrorReporter(this.debugMode);
        }
        return this.config;
    }

    /**
     * Registration order is the SDK adapter factory, then the colour and date adapters.
     */
    public final synchronized Moshi getMoshi() {
        if (this.moshi == null) {
            Moshi.Builder builder = new Moshi.Builder();

            // Moshi consults added factories in registration order and uses the first match, so
            // for any type this factory handles the colour and date adapters are never reached.
            builder.add(new TalsanoJsonAdapterFactory());
            builder.add(new MoshiColorAdapter());
            builder.add(new MoshiDataAdapter());

            this.moshi = builder.build();
        }
        return this.moshi;
    }

    public final synchronized TalsanoSerializer getSerializer() {
        if (this.serializer == null) {
            // Uses the single cached Moshi instance, so every storage and the API client serialize
            // with the same adapters.
            this.serializer = new MoshiTalsanoSerializer(
                    getMoshi()
            );
        }
        return this.serializer;
    }

    /**
     * Returns null and caches nothing when the context has been cleared, so each call checks
     * again, and the storages built from it then receive null.
     */
    public final synchronized SharedPreferences getPreferences() {
        if (this.preferences == null) {
            Application application = (Application) this.contextRef.get();
            if (application != null) {
                // Mode 0 is Context.MODE_PRIVATE.
                this.preferences = application.getSharedPreferences(
                        "Talsano",
                        0
                );
            }
        }
        return this.preferences;
    }

    /**
     * Builds the URL provider first, from the possibly null Application, the workspace key holder
     * and the error reporter, then wraps it with the shared serializer in the HTTPS client; both
     * are cached.
     */
    public final TalsanoApi getApi() {
        HttpsTalsanoApi httpsTalsanoApi;
        synchronized (this) {
            if (this.surveyApi == null) {
                SurveyUrlProvider surveyUrlProvider;
                synchronized (this) {
                    if (this.answerApi == null) {
                        Application application = (Application) this.contextRef.get();
                        WorkspaceKeyHolder visitorStore = getVisitorStore();
                        ErrorReporter config = getConfig();
                        this.answerApi = new SurveyUrlProvider(
                                application,
                                visitorStore,
                                config
                        );
                    }
                    surveyUrlProvider = this.answerApi;
                }
                TalsanoSerializer serializer = getSerializer();
                this.surveyApi = new HttpsTalsanoApi(
                        surveyUrlProvider,
                        serializer
                );
            }
            httpsTalsanoApi = this.surveyApi;
        }
        return httpsTalsanoApi;
    }

    /**
     * Receives the weak reference itself rather than a resolved context.
     */
    public final synchronized WorkspaceKeyHolder getVisitorStore() {
        if (this.visitorStore == null) {
            WeakReference<Context> weakReference = this.contextRef;
            ErrorReporter config = getConfig();
            this.visitorStore = new WorkspaceKeyHolder(
                    weakReference,
                    config
            );
        }
        return this.visitorStore;
    }

    /**
     * The handler is bound to the main looper, so anything posted through it runs on the main
     * thread.
     */
    public final HandlerHolder getMainExecutor() {
        synchronized (this) {
            if (mainExecutor == null) {
                mainExecutor = new HandlerHolder(
                        new Handler(
                                Looper.getMainLooper()
                        )
                );
            }
            return mainExecutor;
        }
    }

}
