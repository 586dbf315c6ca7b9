/*
 * Builds and holds the app-wide object graph. Each binding is a Provider field set up in
 * initialize and backed by a SwitchingProvider, whose integer id picks the construction code; most
 * of these are wrapped so the object is made once and then reused. Construction is lazy: a case
 * runs only when its provider's get() is first called, and it pulls its own dependencies through
 * the component's other provider fields. That is how the Room database, Moshi, HTTP clients,
 * Retrofit services and repositories come to share one chain of instances. The inject methods copy
 * instances from these providers into the App and the two broadcast receivers, and the App also
 * receives a HiltWorkerFactory that maps three worker class names to their assisted factories.
 */
package app.di;

import android.content.Context;
import android.util.Log;

import app.support.DateFormats;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.api.AuthApi;
import app.api.CommentApi;
import app.auth.ApiAuthenticator;
import app.auth.ApiKeyInterceptor;
import app.auth.BasicAuthInterceptor;
import app.calllog.data.CallRecordRepository;
import app.format.CallInfoFormatter;
import app.calllog.data.PhoneNumberStore;
import app.calllog.data.PreferencesFactory;
import app.cache.CacheManager;
import app.comment.validation.ValidationResult;
import app.info.providers.CountryCodeProvider;
import app.info.providers.EmailProvider;
import app.info.providers.LanguageProvider;
import app.info.providers.PrivacyPolicyUrlProvider;
import app.info.providers.SimCountryProvider;
import app.info.providers.TermsUrlProvider;
import app.info.providers.WebUrlProvider;
import app.logging.CrashReportingTree;
import app.mapping.ResponseMapper;
import app.model.PhoneNumber;
import app.moshi.IntegerListJsonAdapter;
import app.offline.CommentDao;
import app.offline.DownloadedDatabaseDaoContract;
import app.offline.DownloadedOfflineDatabaseDao;
import app.offline.OfflineDatabaseDao;
import app.offline.OfflinePhoneNumberDaoContract;
import app.offline.PhoneNumberDao;
import app.phone.geocode.PhoneLocationFormatter;
import datastore.PreferencesImpl;
import app.result.Outcome;
import app.support.CommentErrorAdapter;
import app.support.ServiceDependencies;
import app.telecom.AudioRouteManager;
import app.telecom.CallVisibilityState;
import app.telecom.CallsState;
import app.usecase.AuthRepositoryDelegate;
import app.usecase.AuthStatusUseCase;
import app.usecase.DeleteOfflineDatabase;
import app.usecase.FetchOfflineDatabase;
import app.usecase.GetOngoingCallUseCase;
import app.usecase.NullablePhoneNumberLookup;
import app.usecase.OfflineDatabaseDownloaderImpl;
import app.usecase.PhoneNumberRepositoryDelegate;
import data.repository.BlockingApiServiceImpl;
import data.repository.CallRepositoryImpl;
import data.repository.CommentsRemoteMediator;
import data.repository.ContactsRepositoryImpl;
import data.repository.PhoneCommentRepositoryImpl;
import data.repository.PhoneNumberRepositoryImpl;
import notification.NotificationServices;
import notification.OfflineLanguageNotificationHelper;
import notification.PopupNotificationHelper;


import com.midavan.App;
import com.midavan.data.database.AppDatabase;
import com.midavan.receiver.CallActionReceiver;
import com.midavan.receiver.IncomingCallReceiver;
import com.midavan.worker.DeleteOfflineDatabaseWorker;
import com.midavan.worker.FetchOfflineDatabaseWorker;
import com.midavan.worker.UpdateOfflineDatabaseWorker;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.storage.FirebaseStorage;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.SingleCheck;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import mapper.NumberResponseMapper;
import mapper.PhoneNumberMapper;
import mapper.RankConverter;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Overrides the parent's inject and builder methods, and adds static accessors that build use
 * cases on top of this component's cached instances.
 */
public final class AppComponent2 extends ActivityRetainedComponent {
    /**
     * Passed to every SwitchingProvider so each case can reach the other provider fields and the
     * module; it is the same object as this.
     */
    public final AppComponent2 selfComponent = this;

    /**
     * The only source of Context in the graph: getContext resolves it through
     * ApplicationContextModule each time a case needs one.
     */
    public final ApplicationContextModule appModule;

    public Provider<PreferencesImpl> storage;

    public Provider<Moshi> moshi;

    public Provider<IntegerListJsonAdapter> converters;

    public Provider<AppDatabase> database;

    public Provider<OfflinePhoneNumberDaoContract> callLogDao;

    public Provider<DownloadedDatabaseDaoContract> numberDao;

    public Provider<CommentErrorAdapter> networkHelper;

    public Provider<CacheManager> cacheManager;

    public Provider<OfflineLanguageNotificationHelper> workerFactory;

    /**
     * The three worker provider fields are typed Object because their values,
     * WorkerAssistedFactory instances, go into the untyped map handed to HiltWorkerFactory.
     */
    public Provider<Object> deleteWorkerProvider;

    public Provider<FirebaseStorage> firebaseStorageRef;

    public Provider<OfflineDatabaseDao> offlineDatabaseDao;

    public Provider<Object> fetchWorkerProvider;

    public Provider<Object> updateWorkerProvider;

    public Provider<CallsState> callsState;

    public Provider<CountryCodeProvider> encryptionHelper;

    public Provider<PhoneLocationFormatter> tokenStore;

    public Provider<CallRecordRepository> callRecordRepository;

    public Provider<WebUrlProvider> settingsStore;

    public Provider<EmailProvider> contactStore;

    public Provider<PhoneNumberStore> phoneNumberStore;

    public Provider<CallRepositoryImpl> callerIdRepository;

    /**
     * Holds the ApiKeyInterceptor from case 26, which case 25 adds to the main OkHttpClient.
     */
    public Provider<Interceptor> defaultHttpClient;

    /**
     * Holds BasicAuthInterceptor.INSTANCE from case 33; it is added only to the client used for
     * AuthApi calls.
     */
    public Provider<Interceptor> authHttpClient;

    /**
     * Client behind authRetrofit; unlike httpClient it has no authenticator attached.
     */
    public Provider<OkHttpClient> authenticatedHttpClient;

    public Provider<Retrofit> authRetrofit;

    public Provider<AuthApi> authApi;

    public Provider<BlockingApiServiceImpl> blockingApiService;

    public Provider<AuthStatusUseCase> cacheDao;

    public Provider<AuthRepositoryDelegate> offlineRepository;

    public Provider<ApiAuthenticator> authenticator;

    /**
     * Main API client: ApiKeyInterceptor plus ApiAuthenticator, with 30-second timeouts.
     */
    public Provider<OkHttpClient> httpClient;

    public Provider<Retrofit> apiRetrofit;

    public Provider<CommentApi> phoneNumberDao;

    public Provider<PhoneNumberDao> contactDao;

    public Provider<CommentDao> callDao;

    public Provider<LanguageProvider> logDao;

    public Provider<PhoneNumberRepositoryImpl> callApi;

    public Provider<DownloadedOfflineDatabaseDao> syncApi;

    /**
     * Holds a factory rather than a mediator: the factory builds one CommentsRemoteMediator per
     * call to create.
     */
    public Provider<CommentsRemoteMediator.Factory> commentsRemoteMediatorFactory;

    public Provider<PhoneCommentRepositoryImpl> settingsDao;

    public Provider<PhoneNumberRepositoryDelegate> phoneNumberUpdater;

    public Provider<SimCountryProvider> spamDao;

    public Provider<CallVisibilityState> callVisibilityState;

    public Provider<AudioRouteManager> audioRouteManager;

    public Provider<PreferencesFactory> preferencesFactory;

    public Provider<ContactsRepositoryImpl> sharedPreferences;

    public Provider<PrivacyPolicyUrlProvider> dataLoader;

    public Provider<TermsUrlProvider> cacheLoader;

    public Provider<PopupNotificationHelper> callPopupNotificationManager;

    public Provider<NotificationServices> feedbackRepository;

    /**
     * initialize runs before the constructor returns, so every provider field is set before any
     * caller can reach get().
     */
    public AppComponent2(ApplicationContextModule appModule) {
        this.appModule = appModule;

        initialize();

    }

    // Wraps a provider so its value is created once and then reused.
    private static <T> Provider<T> doubleCheck(Provider<T> delegate) {
        // A provider that is already a DoubleCheck is returned as is, so calling this twice on the
        // same provider never stacks two wrappers.
        return DoubleCheck.provider(delegate);
    }

    /**
     * Assigns every provider field, using each id from 0 to 50 exactly once. The order of
     * assignment does not matter, because a SwitchingProvider reads the component's fields only
     * inside get(), and nothing here calls get().
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
        // One preferences instance: App, IncomingCallReceiver, ApiKeyInterceptor, ApiAuthenticator
        // and PhoneNumberRepositoryImpl all receive this same object.
        this.storage = doubleCheck(new SwitchingProvider<PreferencesImpl>(selfComponent, 0));

        this.moshi = doubleCheck(new SwitchingProvider<Moshi>(selfComponent, 5));

        this.converters = doubleCheck(new SwitchingProvider<IntegerListJsonAdapter>(selfComponent, 4));

        // One Room database for the graph; every DAO case calls database.get(), so all DAOs come
        // from the same instance.
        this.database = doubleCheck(new SwitchingProvider<AppDatabase>(selfComponent, 3));

        this.callLogDao = doubleCheck(new SwitchingProvider<OfflinePhoneNumberDaoContract>(selfComponent, 2));

        this.numberDao = doubleCheck(new SwitchingProvider<DownloadedDatabaseDaoContract>(selfComponent, 6));

        this.networkHelper = doubleCheck(new SwitchingProvider<CommentErrorAdapter>(selfComponent, 8));

        this.cacheManager = doubleCheck(new SwitchingProvider<CacheManager>(selfComponent, 7));

        this.workerFactory = doubleCheck(new SwitchingProvider<OfflineLanguageNotificationHelper>(selfComponent, 9));

        // The three worker providers and commentsRemoteMediatorFactory go through
        // SingleCheck.provider rather than doubleCheck.
        // Their case bodies build a new object on every call to the product they return.
        this.deleteWorkerProvider = SingleCheck.provider(new SwitchingProvider<Object>(selfComponent, 1));

        this.firebaseStorageRef = doubleCheck(new SwitchingProvider<FirebaseStorage>(selfComponent, 11));

        this.offlineDatabaseDao = doubleCheck(new SwitchingProvider<OfflineDatabaseDao>(selfComponent, 12));

        // Cached with SingleCheck, like deleteWorkerProvider. The anonymous factory it caches
        // keeps only the component reference, so every worker it creates reads the component's
        // cached instances at creation time.
        this.fetchWorkerProvider = SingleCheck.provider(new SwitchingProvider<Object>(selfComponent, 10));

        this.updateWorkerProvider = SingleCheck.provider(new SwitchingProvider<Object>(selfComponent, 13));

        // Shared CallsState; CallActionReceiver receives this instance as its callBridge.
        this.callsState = doubleCheck(new SwitchingProvider<CallsState>(selfComponent, 14));

        this.encryptionHelper = doubleCheck(new SwitchingProvider<CountryCodeProvider>(selfComponent, 17));

        this.tokenStore = doubleCheck(new SwitchingProvider<PhoneLocationFormatter>(selfComponent, 16));

        // Case 15 needs case 16, which needs case 17. IncomingCallReceiver and CallRepositoryImpl
        // both receive this one CallRecordRepository.
        this.callRecordRepository = doubleCheck(new SwitchingProvider<CallRecordRepository>(selfComponent, 15));

        this.settingsStore = doubleCheck(new SwitchingProvider<WebUrlProvider>(selfComponent, 18));

        this.contactStore = doubleCheck(new SwitchingProvider<EmailProvider>(selfComponent, 19));

        this.phoneNumberStore = doubleCheck(new SwitchingProvider<PhoneNumberStore>(selfComponent, 21));

        this.callerIdRepository = doubleCheck(new SwitchingProvider<CallRepositoryImpl>(selfComponent, 20));

        this.defaultHttpClient = doubleCheck(new SwitchingProvider<Interceptor>(selfComponent, 26));

        this.authHttpClient = doubleCheck(new SwitchingProvider<Interceptor>(selfComponent, 33));

        this.authenticatedHttpClient = doubleCheck(new SwitchingProvider<OkHttpClient>(selfComponent, 32));

        this.authRetrofit = doubleCheck(new SwitchingProvider<Retrofit>(selfComponent, 31));

        this.authApi = doubleCheck(new SwitchingProvider<AuthApi>(selfComponent, 30));

        this.blockingApiService = doubleCheck(new SwitchingProvider<BlockingApiServiceImpl>(selfComponent, 29));

        this.cacheDao = doubleCheck(new SwitchingProvider<AuthStatusUseCase>(selfComponent, 28));

        this.offlineRepository = doubleCheck(new SwitchingProvider<AuthRepositoryDelegate>(selfComponent, 34));

        // ApiAuthenticator depends, through AuthStatusUseCase, AuthRepositoryDelegate and
        // BlockingApiServiceImpl, on AuthApi. AuthApi's client (case 32) carries only
        // BasicAuthInterceptor, so requests made through AuthApi never reach ApiAuthenticator. If
        // AuthApi used httpClient instead, building the authenticator would need a client that
        // itself needs the authenticator.
        this.authenticator = doubleCheck(new SwitchingProvider<ApiAuthenticator>(selfComponent, 27));

        // Built from defaultHttpClient's interceptor and the authenticator above; apiRetrofit, and
        // through it CommentApi, uses this client.
        this.httpClient = doubleCheck(new SwitchingProvider<OkHttpClient>(selfComponent, 25));

        this.apiRetrofit = doubleCheck(new SwitchingProvider<Retrofit>(selfComponent, 24));

        this.phoneNumberDao = doubleCheck(new SwitchingProvider<CommentApi>(selfComponent, 23));

        this.contactDao = doubleCheck(new SwitchingProvider<PhoneNumberDao>(selfComponent, 35));

        this.callDao = doubleCheck(new SwitchingProvider<CommentDao>(selfComponent, 36));

        this.logDao = doubleCheck(new SwitchingProvider<LanguageProvider>(selfComponent, 37));

        // This PhoneNumberRepositoryImpl is shared by phoneNumberGetter,
        // PhoneNumberRepositoryDelegate and every CommentsRemoteMediator.
        this.callApi = doubleCheck(new SwitchingProvider<PhoneNumberRepositoryImpl>(selfComponent, 22));

        this.syncApi = doubleCheck(new SwitchingProvider<DownloadedOfflineDatabaseDao>(selfComponent, 38));

        this.commentsRemoteMediatorFactory = SingleCheck.provider(new SwitchingProvider<CommentsRemoteMediator.Factory>(selfComponent, 40));

        // PhoneCommentRepositoryImpl receives the mediator factory, not a mediator, so it can make
        // one for each country and national number it asks about.
        this.settingsDao = doubleCheck(new SwitchingProvider<PhoneCommentRepositoryImpl>(selfComponent, 39));

        this.phoneNumberUpdater = doubleCheck(new SwitchingProvider<PhoneNumberRepositoryDelegate>(selfComponent, 41));

        this.spamDao = doubleCheck(new SwitchingProvider<SimCountryProvider>(selfComponent, 42));

        this.callVisibilityState = doubleCheck(new SwitchingProvider<CallVisibilityState>(selfComponent, 43));

        this.audioRouteManager = doubleCheck(new SwitchingProvider<AudioRouteManager>(selfComponent, 44));

        this.preferencesFactory = doubleCheck(new SwitchingProvider<PreferencesFactory>(selfComponent, 46));

        this.sharedPreferences = doubleCheck(new SwitchingProvider<ContactsRepositoryImpl>(selfComponent, 45));

        this.dataLoader = doubleCheck(new SwitchingProvider<PrivacyPolicyUrlProvider>(selfComponent, 47));

        this.cacheLoader = doubleCheck(new SwitchingProvider<TermsUrlProvider>(selfComponent, 48));

        this.callPopupNotificationManager = doubleCheck(new SwitchingProvider<PopupNotificationHelper>(selfComponent, 49));

        this.feedbackRepository = doubleCheck(new SwitchingProvider<NotificationServices>(selfComponent, 50));

    }

    /**
     * Each inject overload forwards to a private helper that sets the fields and returns the same
     * instance; the return value is dropped here.
     */
    @Override
    public void inject(CallActionReceiver arg0) {
        injectCallActionReceiver(arg0);
    }

    @Override
    public void inject(IncomingCallReceiver arg0) {
        injectIncomingCallReceiver(arg0);
    }

    @Override
    public void inject(App arg0) {
        injectApp(arg0);
    }

    /**
     * Each call returns a new builder with this component as its parent; the second argument is
     * passed as null.
     */
    @Override
    public ServiceComponentBuilderImpl serviceComponentBuilder() {
        return new ServiceComponentBuilderImpl(selfComponent, null);
    }

    @Override
    public ServiceComponentBuilder retainedComponentBuilder() {
        return new ServiceComponentBuilder(selfComponent, null);
    }

    /**
     * Sets the App's fields: a new CrashReportingTree, the shared preferences and a newly built
     * worker factory. crashReportingTree runs first, so if it throws, neither of the other two
     * fields is assigned.
     */
    private App injectApp(App instance) {
        instance.crashReportingTree = crashReportingTree();
        instance.preferences = storage.get();
        instance.workerFactory = myWorkerFactory();
        return instance;
    }

    /**
     * Gives the receiver the shared preferences and CallRecordRepository; the first get() on
     * callRecordRepository also builds PhoneLocationFormatter and CountryCodeProvider.
     */
    private IncomingCallReceiver injectIncomingCallReceiver(IncomingCallReceiver instance) {
        instance.preferences = storage.get();
        instance.callDataSource = callRecordRepository.get();
        return instance;
    }

    /**
     * Only callBridge is set; the receiver gets the single CallsState instance.
     */
    private CallActionReceiver injectCallActionReceiver(CallActionReceiver instance) {
        instance.callBridge = callsState.get();
        return instance;
    }

    /**
     * Looks up the Context through ApplicationContextModule on every call; nothing in this class
     * caches it.
     */
    private static Context getContext(AppComponent2 instance) {
        return ApplicationContextModule_ProvideContextFactory.provideContext(instance.appModule);
    }

    /**
     * Prefers the application context; when getApplicationContext returns null, the module's
     * context goes to ReviewManagerFactory instead. A new ReviewManager is built on each call.
     */
    public static ReviewManager reviewManager(AppComponent2 instance) {
        Context context = getContext(instance);
        Context applicationContext = context.getApplicationContext();
        Context managerContext = applicationContext != null ? applicationContext : context;
        return ReviewManagerFactory.create(managerContext);
    }

    /**
     * Not cached: each call wraps the shared CallRepositoryImpl in a new use case.
     */
    public static GetOngoingCallUseCase ongoingCall(AppComponent2 instance) {
        return new GetOngoingCallUseCase(instance.callerIdRepository.get());
    }

    /**
     * Not cached either; the lookup gets the shared repository plus OfflinePhoneNumberDaoContract
     * and DownloadedOfflineDatabaseDao, both from the one Room database.
     */
    public static NullablePhoneNumberLookup phoneNumberGetter(AppComponent2 instance) {
        return new NullablePhoneNumberLookup(instance.callApi.get(), instance.callLogDao.get(), instance.syncApi.get());
    }

    /**
     * FirebaseCrashlytics.getInstance reads from the default FirebaseApp; the null check turns a
     * missing component into a NullPointerException carrying the message. A new tree is made for
     * each injection.
     */
    private CrashReportingTree crashReportingTree() {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
        return new CrashReportingTree(crashlytics);
    }

    /**
     * Maps each worker's fully qualified class name to its provider. HiltWorkerFactory looks up
     * the class name that WorkManager asks for in this map, so a renamed worker class whose key
     * string is not updated will not be created through this factory. The capacity of 3 matches
     * the three entries.
     */
    private HiltWorkerFactory myWorkerFactory() {
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(3);
        mapBuilder.put("com.midavan.worker.DeleteOfflineDatabaseWorker", deleteWorkerProvider);
        mapBuilder.put("com.midavan.worker.FetchOfflineDatabaseWorker", fetchWorkerProvider);
        mapBuilder.put("com.midavan.worker.UpdateOfflineDatabaseWorker", updateWorkerProvider);
        Map map = mapBuilder.build();
        return new HiltWorkerFactory(map);
    }

    /**
     * A single Provider class serves every binding, with providerId picking a case in get(). Each
     * call to get() builds a new object; caching comes only from the DoubleCheck or SingleCheck
     * wrapper placed around it in initialize.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponent2 component;

        public final int providerId;

        public SwitchingProvider(AppComponent2 component, int providerId) {
            this.component = component;
            this.providerId = providerId;
        }

        /**
         * Dependencies are read as component.field.get(), so they come back cached and are built
         * on first use. Objects created inline with new, such as DateFormats, CacheHelper or the
         * mappers, are not shared and are made again whenever their enclosing case or factory
         * runs.
         */
        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            switch (providerId) {
                case 0: // PreferencesImpl
                return (T) new PreferencesImpl(getContext(component));

                case 1: // DeleteOfflineDatabaseWorker factory
                // Returns a factory, not a worker. WorkManager calls create with the context and
                // parameters for each run, and each run gets a new DeleteOfflineDatabase and
                // CacheHelper over the shared DAOs and CacheManager.
                return (T) new WorkerAssistedFactory<ListenableWorker>() {
                    @Override
                    public ListenableWorker create(final Context p0, final WorkerParameters p1) {

                        return new DeleteOfflineDatabaseWorker(p0, p1, new DeleteOfflineDatabase(component.callLogDao.get(), component.numberDao.get(), component.cacheManager.get(), new app.helper.CacheHelper()), component.workerFactory.get());
                    }
                };

                case 2: { // OfflinePhoneNumberDaoContract
                    // createCommentDao on the shared database supplies this contract;
                    // requireNonNull turns a null DAO into an immediate NullPointerException with
                    // the given message.
                    OfflinePhoneNumberDaoContract dao = component.database.get().createCommentDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) dao;
                }

                case 3: { // AppDatabase
                    Context context = getContext(component);
                    IntegerListJsonAdapter typeConverter = component.converters.get();
                    // Opens the named database file with the context from the module.
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "acmedial.db");
                    // Registers this converter instance so Room uses the one built on the shared
                    // Moshi; case 4 in turn needs case 5.
                    builder.addTypeConverter(typeConverter);
                    // destructive migration settings
                    builder.fallbackToDestructiveMigration();
                    // Because of the fallback set above, when no migration covers a schema version
                    // change, Room drops and recreates the tables, and the stored rows are lost.
                    return (T) builder.build();
                }

                case 4: // IntegerListJsonAdapter
                // Built with the shared Moshi, so the database type converter and
                // CommentErrorAdapter parse JSON through one Moshi.
                return (T) new IntegerListJsonAdapter(component.moshi.get());

                case 5: { // Moshi
                    // KotlinJsonAdapterFactory adds reflection-based adapters for Kotlin classes.
                    // This one Moshi feeds both Retrofit instances, the type converter and
                    // CommentErrorAdapter.
                    return (T) new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
                }

                case 6: { // DownloadedDatabaseDaoContract
                    // Same pattern as case 2, but through commentDao().
                    DownloadedDatabaseDaoContract dao = component.database.get().commentDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) dao;
                }

                case 7: // CacheManager
                // Wraps the Moshi-backed CommentErrorAdapter from case 8. The repositories, the
                // worker use cases and BlockingApiServiceImpl all share this one CacheManager.
                return (T) new CacheManager(component.networkHelper.get());

                case 8: // CommentErrorAdapter
                return (T) new CommentErrorAdapter(component.moshi.get());

                case 9: // OfflineLanguageNotificationHelper
                // Shared by all three worker factories as their last constructor argument.
                return (T) new OfflineLanguageNotificationHelper(getContext(component));

                case 10: // FetchOfflineDatabaseWorker factory
                return (T) new WorkerAssistedFactory<ListenableWorker>() {
                    @Override
                    public ListenableWorker create(final Context p0, final WorkerParameters p1) {

                        // Fetch uses the same DAOs as delete plus Firebase Storage and
                        // OfflineDatabaseDao, with a new FetchOfflineDatabase and CacheHelper for
                        // each run.
                        return new FetchOfflineDatabaseWorker(p0, p1, new FetchOfflineDatabase(getContext(component), component.firebaseStorageRef.get(), component.callLogDao.get(), component.offlineDatabaseDao.get(), component.numberDao.get(), component.cacheManager.get(), new app.helper.CacheHelper()), component.workerFactory.get());
                    }
                };

                case 11: { // Firebase Storage for the app bucket
                    // Uses the default FirebaseApp, which must already be initialized for
                    // getInstance to succeed.
                    FirebaseApp firebaseApp = FirebaseApp.getInstance();
                    if (!"gs://acmedial-app.example".toLowerCase().startsWith("gs://")) {
                        throw new IllegalArgumentException("Please use a gs:// URL for your Firebase Storage bucket.");
                    }
                    try {
                        if (false) {
                            throw (UnsupportedEncodingException) null;
                        }
                        // The bucket URL given to FirebaseStorage comes from
                        // StorageSettings.getBaseUrl().
                        return (T) FirebaseStorage.getInstance(firebaseApp, app.api.StorageSettings.getBaseUrl());
                    } catch (UnsupportedEncodingException e) {
                        Log.e("FirebaseStorage", "Unable to parse url:gs://acmedial-app.example", e);
                        throw new IllegalArgumentException("The storage Uri could not be parsed.");
                    }
                }

                case 12: { // OfflineDatabaseDao
                    // companyProfileDao() on the shared database; the fetch and update worker
                    // factories both use it.
                    OfflineDatabaseDao dao = component.database.get().companyProfileDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) dao;
                }

                case 13: // UpdateOfflineDatabaseWorker factory
                return (T) new WorkerAssistedFactory<ListenableWorker>() {
                    @Override
                    public ListenableWorker create(final Context p0, final WorkerParameters p1) {

                        // Same dependencies as fetch, but wrapped in OfflineDatabaseDownloaderImpl
                        // for UpdateOfflineDatabaseWorker.
                        return new UpdateOfflineDatabaseWorker(p0, p1, new OfflineDatabaseDownloaderImpl(getContext(component), component.firebaseStorageRef.get(), component.callLogDao.get(), component.offlineDatabaseDao.get(), component.numberDao.get(), component.cacheManager.get(), new app.helper.CacheHelper()), component.workerFactory.get());
                    }
                };

                case 14: // CallsState
                // No dependencies; once wrapped, one instance lives as long as the component.
                return (T) new CallsState();

                case 15: // CallRecordRepository
                // ServiceDependencies is created once here, with a new DateFormats and the shared
                // PhoneLocationFormatter; the module's context goes to both constructors.
                return (T) new CallRecordRepository(getContext(component), new ServiceDependencies(getContext(component), new DateFormats(), component.tokenStore.get()));

                case 16: // PhoneLocationFormatter
                return (T) new PhoneLocationFormatter(getContext(component), component.encryptionHelper.get());

                case 17: // CountryCodeProvider
                return (T) new CountryCodeProvider(getContext(component));

                case 18: // WebUrlProvider
                return (T) new WebUrlProvider(getContext(component));

                case 19: // EmailProvider
                return (T) new EmailProvider(getContext(component));

                case 20: // CallRepositoryImpl
                // The CallInfoFormatter is new, but it shares PhoneLocationFormatter with
                // CallRecordRepository.
                return (T) new CallRepositoryImpl(getContext(component), component.callRecordRepository.get(), component.phoneNumberStore.get(), new CallInfoFormatter(getContext(component), component.tokenStore.get()), component.cacheManager.get());

                case 21: // PhoneNumberStore
                return (T) new PhoneNumberStore(getContext(component));

                case 22: // PhoneNumberRepositoryImpl
                // Combines CommentApi for network calls, three DAOs from the database,
                // LanguageProvider and the preferences. Both mappers are new each time this runs,
                // with PhoneNumberMapper wrapping a new RankConverter.
                return (T) new PhoneNumberRepositoryImpl(component.cacheManager.get(), component.phoneNumberDao.get(), component.contactDao.get(), component.callDao.get(), component.logDao.get(), new NumberResponseMapper(), new PhoneNumberMapper(new RankConverter()), component.storage.get());

                case 23: { // CommentApi
                    // Retrofit builds the CommentApi implementation from the interface. The first
                    // use triggers the main client chain (24, 25, 26, 27) and, through the
                    // authenticator, the auth chain from 28 to 34.
                    CommentApi api = component.apiRetrofit.get().create(CommentApi.class);
                    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) api;
                }

                case 24: { // Retrofit for the main API
                    OkHttpClient client = component.httpClient.get();
                    Moshi moshiInstance = component.moshi.get();
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // Both Retrofit instances take their base URL from ApiSettings.getBaseUrl()
                    // and use the same Moshi; they differ only in the OkHttpClient.
                    builder.baseUrl(app.api.ApiSettings.getBaseUrl());
                    builder.client(client);
                    builder.addConverterFactory(MoshiConverterFactory.create(moshiInstance));
                    return (T) builder.build();
                }

                case 25: { // HTTP client with API key interceptor and authenticator
                    // OkHttp runs the application interceptor on every request and consults the
                    // authenticator only when a response asks for authentication, such as a 401.
                    Interceptor interceptor = component.defaultHttpClient.get();
                    ApiAuthenticator apiAuthenticator = component.authenticator.get();
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    // Each timeout is 30 seconds; the auth client in case 32 uses the same values.
                    builder.connectTimeout(30L, unit);
                    builder.readTimeout(30L, unit);
                    builder.writeTimeout(30L, unit);
                    builder.addInterceptor(interceptor);
                    builder.authenticator(apiAuthenticator);
                    return (T) builder.build();
                }

                case 26: // ApiKeyInterceptor
                // Reads the shared preferences, the same instance that ApiAuthenticator receives.
                return (T) new ApiKeyInterceptor(component.storage.get());

                case 27: // ApiAuthenticator
                // Needs context, preferences and two auth objects that both wrap
                // BlockingApiServiceImpl, which in turn calls AuthApi over the auth-only client.
                return (T) new ApiAuthenticator(getContext(component), component.storage.get(), component.cacheDao.get(), component.offlineRepository.get());

                case 28: // AuthStatusUseCase
                // AuthStatusUseCase here and AuthRepositoryDelegate in case 34 wrap the same
                // BlockingApiServiceImpl instance.
                return (T) new AuthStatusUseCase(component.blockingApiService.get());

                case 29: // BlockingApiServiceImpl
                // ResponseMapper is new each time this runs; AuthApi and CacheManager are shared.
                return (T) new BlockingApiServiceImpl(component.authApi.get(), component.cacheManager.get(), new ResponseMapper());

                case 30: { // AuthApi
                    // Built from authRetrofit, so its calls go through client 32 and never reach
                    // ApiAuthenticator.
                    AuthApi api = component.authRetrofit.get().create(AuthApi.class);
                    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) api;
                }

                case 31: { // Retrofit for authentication
                    OkHttpClient client = component.authenticatedHttpClient.get();
                    Moshi moshiInstance = component.moshi.get();
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(app.api.ApiSettings.getBaseUrl());
                    builder.client(client);
                    builder.addConverterFactory(MoshiConverterFactory.create(moshiInstance));
                    return (T) builder.build();
                }

                case 32: { // HTTP client with basic auth interceptor
                    // Only BasicAuthInterceptor is added, and no authenticator is set.
                    Interceptor interceptor = component.authHttpClient.get();
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.connectTimeout(30L, unit);
                    builder.readTimeout(30L, unit);
                    builder.writeTimeout(30L, unit);
                    builder.addInterceptor(interceptor);
                    return (T) builder.build();
                }

                case 33: // BasicAuthInterceptor
                // Returns the interceptor's singleton object, so the DoubleCheck wrapper caches an
                // instance that is already shared.
                return (T) BasicAuthInterceptor.INSTANCE;

                case 34: // AuthRepositoryDelegate
                return (T) new AuthRepositoryDelegate(component.blockingApiService.get());

                case 35: { // PhoneNumberDao
                    PhoneNumberDao dao = component.database.get().commentResponseDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) dao;
                }

                case 36: { // CommentDao
                    // apiKeyDao() supplies the CommentDao binding; a null result fails as in the
                    // other DAO cases.
                    CommentDao dao = component.database.get().apiKeyDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) dao;
                }

                case 37: // LanguageProvider
                return (T) new LanguageProvider();

                case 38: { // DownloadedOfflineDatabaseDao
                    // numberDao() supplies the DAO that phoneNumberGetter passes to
                    // NullablePhoneNumberLookup.
                    DownloadedOfflineDatabaseDao dao = component.database.get().numberDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) dao;
                }

                case 39: // PhoneCommentRepositoryImpl
                // Gets the mediator factory rather than a mediator, plus CountryCodeProvider,
                // which PhoneNumberRepositoryImpl does not receive.
                return (T) new PhoneCommentRepositoryImpl(component.cacheManager.get(), component.phoneNumberDao.get(), component.contactDao.get(), component.callDao.get(), component.commentsRemoteMediatorFactory.get(), component.encryptionHelper.get(), component.logDao.get(), new NumberResponseMapper(), new RankConverter());

                case 40: // CommentsRemoteMediator.Factory
                // Each create call returns a new mediator for the given country and national
                // number. It carries the caller's onInit callback together with the shared
                // repository, CommentApi and two DAOs.
                return (T) new CommentsRemoteMediator.Factory() {
                      @Override
                      public CommentsRemoteMediator create(String isoCountry, String nationalNumber,
                          kotlin.jvm.functions.Function1<? super Outcome<? extends ValidationResult, PhoneNumber>, kotlin.Unit> onInit) {

                            return new CommentsRemoteMediator(isoCountry, nationalNumber, onInit, component.callApi.get(), component.phoneNumberDao.get(), component.contactDao.get(), component.callDao.get());
                       }
                };

                case 41: // PhoneNumberRepositoryDelegate
                // Delegates to the shared PhoneNumberRepositoryImpl.
                return (T) new PhoneNumberRepositoryDelegate(component.callApi.get());

                case 42: // SimCountryProvider
                return (T) new SimCountryProvider(getContext(component));

                case 43: // CallVisibilityState
                return (T) new CallVisibilityState();

                case 44: // AudioRouteManager
                return (T) new AudioRouteManager(getContext(component));

                case 45: // ContactsRepositoryImpl
                // Needs PreferencesFactory from case 46 and the shared CacheManager.
                return (T) new ContactsRepositoryImpl(component.preferencesFactory.get(), component.cacheManager.get());

                case 46: // PreferencesFactory
                return (T) new PreferencesFactory(getContext(component));

                case 47: // PrivacyPolicyUrlProvider
                // The privacy policy provider and the terms provider in case 48 both wrap the
                // single WebUrlProvider from case 18.
                return (T) new PrivacyPolicyUrlProvider(component.settingsStore.get());

                case 48: // TermsUrlProvider
                return (T) new TermsUrlProvider(component.settingsStore.get());

                case 49: // PopupNotificationHelper
                // Takes only the context and is built once under its DoubleCheck wrapper.
                return (T) new PopupNotificationHelper(getContext(component));

                case 50: // NotificationServices
                return (T) new NotificationServices(getContext(component));

                // An id with no case fails at once, with the id as the message; initialize uses
                // only ids 0 to 50.
                default: throw new AssertionError(providerId);
            }
        }
    }
}
