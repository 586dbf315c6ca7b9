package app.di;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.widget.r_2;
import androidx.compose.ui.platform.f0_2;
import androidx.lifecycle.v_2;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.api.AuthApi;
import app.api.CommentApi;
import app.auth.ApiAuthenticator;
import app.auth.ApiKeyInterceptor;
import app.auth.BasicAuthInterceptor;
import app.callcomment.CallCommentBuilderImpl;
import app.calllog.data.CallRecordRepository;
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
import app.support.CallRecordSupportImpl;
import app.support.CommentErrorAdapter;
import app.support.ServiceDependencies;
import app.telecom.AudioRouteManager;
import app.telecom.CallVisibilityState;
import app.telecom.CallsState;
import app.usecase.AuthRepositoryDelegate;
import app.usecase.AuthStatusUseCase;
import app.usecase.DeleteOfflineDatabase;
import app.usecase.FetchOfflineDatabase;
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

import c0.e1_2;
import c0.j2_2;

import com.midavan.App;
import com.midavan.data.database.AppDatabase;
import com.midavan.receiver.CallActionReceiver;
import com.midavan.receiver.IncomingCallReceiver;
import com.midavan.worker.DeleteOfflineDatabaseWorker;
import com.midavan.worker.FetchOfflineDatabaseWorker;
import com.midavan.worker.UpdateOfflineDatabaseWorker;

import hh.u_2;

import id.x_2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import wh.z_2;

public final class AppComponent2 extends ActivityRetainedComponent {
    public final AppComponent2 selfComponent = this;

    public final pd.a_2 appModule;

    public wd.a_2<PreferencesImpl> storage;

    public wd.a_2<x_2> moshi;

    public wd.a_2<IntegerListJsonAdapter> converters;

    public wd.a_2<AppDatabase> database;

    public wd.a_2<OfflinePhoneNumberDaoContract> callLogDao;

    public wd.a_2<DownloadedDatabaseDaoContract> numberDao;

    public wd.a_2<CommentErrorAdapter> networkHelper;

    public wd.a_2<CacheManager> cacheManager;

    public wd.a_2<OfflineLanguageNotificationHelper> workerFactory;

    public wd.a_2<Object> deleteWorkerProvider;

    public wd.a_2<xc.c_2> firebaseStorageRef;

    public wd.a_2<OfflineDatabaseDao> offlineDatabaseDao;

    public wd.a_2<Object> fetchWorkerProvider;

    public wd.a_2<Object> updateWorkerProvider;

    public wd.a_2<CallsState> outgoingCallRepository;

    public wd.a_2<CountryCodeProvider> encryptionHelper;

    public wd.a_2<PhoneLocationFormatter> tokenStore;

    public wd.a_2<CallRecordRepository> callRecordRepository;

    public wd.a_2<WebUrlProvider> settingsStore;

    public wd.a_2<EmailProvider> contactStore;

    public wd.a_2<PhoneNumberStore> phoneNumberStore;

    public wd.a_2<CallRepositoryImpl> callerIdRepository;

    public wd.a_2<u_2> defaultHttpClient;

    public wd.a_2<u_2> authHttpClient;

    public wd.a_2<hh.x_2> authenticatedHttpClient;

    public wd.a_2<z_2> authRetrofit;

    public wd.a_2<AuthApi> authApi;

    public wd.a_2<BlockingApiServiceImpl> blockingApiService;

    public wd.a_2<AuthStatusUseCase> cacheDao;

    public wd.a_2<AuthRepositoryDelegate> offlineRepository;

    public wd.a_2<ApiAuthenticator> authenticator;

    public wd.a_2<hh.x_2> httpClient;

    public wd.a_2<z_2> apiRetrofit;

    public wd.a_2<CommentApi> phoneNumberDao;

    public wd.a_2<PhoneNumberDao> contactDao;

    public wd.a_2<CommentDao> callDao;

    public wd.a_2<LanguageProvider> logDao;

    public wd.a_2<PhoneNumberRepositoryImpl> callApi;

    public wd.a_2<DownloadedOfflineDatabaseDao> syncApi;

    public wd.a_2<CommentsRemoteMediator.Factory> callFactory;

    public wd.a_2<PhoneCommentRepositoryImpl> settingsDao;

    public wd.a_2<PhoneNumberRepositoryDelegate> phoneNumberRepositoryDelegate;

    public wd.a_2<SimCountryProvider> spamDao;

    public wd.a_2<CallVisibilityState> receiverFactory;

    public wd.a_2<AudioRouteManager> notificationFactory;

    public wd.a_2<PreferencesFactory> preferencesFactory;

    public wd.a_2<ContactsRepositoryImpl> sharedPreferences;

    public wd.a_2<PrivacyPolicyUrlProvider> dataLoader;

    public wd.a_2<TermsUrlProvider> cacheLoader;

    public wd.a_2<PopupNotificationHelper> statsRepository;

    public wd.a_2<NotificationServices> feedbackRepository;

    /**
     * The constructor only stores the module and wires providers. Nothing is built until some
     * provider's get() is called.
     */
    public AppComponent2(pd.a_2 appModule, final nb.a_2 firebaseApp) {
        this.appModule = appModule;

        initialize();

    }

    // Wraps a provider so its value is created once and then reused.
    private static <T> wd.a_2<T> doubleCheck(wd.a_2<T> delegate) {
        // A provider that is already an rd.a_2 is returned as is, so calling this twice on the
        // same provider never stacks two wrappers.
        return !(delegate instanceof rd.a_2) ? new rd.a_2<>(delegate) : delegate;
    }

    /**
     * Fields may be assigned in any order because no get() is called here; SwitchingProvider reads
     * the component's fields only when get() runs. Every field must be assigned before the first
     * get(), or a dependency lookup hits a null field. Each provider id must match its case in
     * SwitchingProvider.get(); the ids do not follow field order.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
        this.storage = doubleCheck(new SwitchingProvider<PreferencesImpl>(selfComponent, 0));

        this.moshi = doubleCheck(new SwitchingProvider<x_2>(selfComponent, 5));

        this.converters = doubleCheck(new SwitchingProvider<IntegerListJsonAdapter>(selfComponent, 4));

        this.database = doubleCheck(new SwitchingProvider<AppDatabase>(selfComponent, 3));

        this.callLogDao = doubleCheck(new SwitchingProvider<OfflinePhoneNumberDaoContract>(selfComponent, 2));

        this.numberDao = doubleCheck(new SwitchingProvider<DownloadedDatabaseDaoContract>(selfComponent, 6));

        this.networkHelper = doubleCheck(new SwitchingProvider<CommentErrorAdapter>(selfComponent, 8));

        this.cacheManager = doubleCheck(new SwitchingProvider<CacheManager>(selfComponent, 7));

        this.workerFactory = doubleCheck(new SwitchingProvider<OfflineLanguageNotificationHelper>(selfComponent, 9));

        // The three worker providers and callFactory go through rd.b_2.a rather than doubleCheck.
        // Their case bodies build a new object on every call to the product they return.
        this.deleteWorkerProvider = rd.b_2.a(new SwitchingProvider<Object>(selfComponent, 1));

        this.firebaseStorageRef = doubleCheck(new SwitchingProvider<xc.c_2>(selfComponent, 11));

        this.offlineDatabaseDao = doubleCheck(new SwitchingProvider<OfflineDatabaseDao>(selfComponent, 12));

        this.fetchWorkerProvider = rd.b_2.a(new SwitchingProvider<Object>(selfComponent, 10));

        this.updateWorkerProvider = rd.b_2.a(new SwitchingProvider<Object>(selfComponent, 13));

        this.outgoingCallRepository = doubleCheck(new SwitchingProvider<CallsState>(selfComponent, 14));

        this.encryptionHelper = doubleCheck(new SwitchingProvider<CountryCodeProvider>(selfComponent, 17));

        this.tokenStore = doubleCheck(new SwitchingProvider<PhoneLocationFormatter>(selfComponent, 16));

        this.callRecordRepository = doubleCheck(new SwitchingProvider<CallRecordRepository>(selfComponent, 15));

        this.settingsStore = doubleCheck(new SwitchingProvider<WebUrlProvider>(selfComponent, 18));

        this.contactStore = doubleCheck(new SwitchingProvider<EmailProvider>(selfComponent, 19));

        this.phoneNumberStore = doubleCheck(new SwitchingProvider<PhoneNumberStore>(selfComponent, 21));

        this.callerIdRepository = doubleCheck(new SwitchingProvider<CallRepositoryImpl>(selfComponent, 20));

        // defaultHttpClient and authHttpClient hold interceptors, ApiKeyInterceptor (case 26) and
        // BasicAuthInterceptor (case 33), not HTTP clients.
        this.defaultHttpClient = doubleCheck(new SwitchingProvider<u_2>(selfComponent, 26));

        this.authHttpClient = doubleCheck(new SwitchingProvider<u_2>(selfComponent, 33));

        this.authenticatedHttpClient = doubleCheck(new SwitchingProvider<hh.x_2>(selfComponent, 32));

        this.authRetrofit = doubleCheck(new SwitchingProvider<z_2>(selfComponent, 31));

        this.authApi = doubleCheck(new SwitchingProvider<AuthApi>(selfComponent, 30));

        this.blockingApiService = doubleCheck(new SwitchingProvider<BlockingApiServiceImpl>(selfComponent, 29));

        this.cacheDao = doubleCheck(new SwitchingProvider<AuthStatusUseCase>(selfComponent, 28));

        this.offlineRepository = doubleCheck(new SwitchingProvider<AuthRepositoryDelegate>(selfComponent, 34));

        // The authenticator needs cacheDao and offlineRepository, which lead through
        // blockingApiService and authApi to authRetrofit and authenticatedHttpClient. That chain
        // must never include httpClient, because httpClient itself needs the authenticator.
        this.authenticator = doubleCheck(new SwitchingProvider<ApiAuthenticator>(selfComponent, 27));

        this.httpClient = doubleCheck(new SwitchingProvider<hh.x_2>(selfComponent, 25));

        this.apiRetrofit = doubleCheck(new SwitchingProvider<z_2>(selfComponent, 24));

        this.phoneNumberDao = doubleCheck(new SwitchingProvider<CommentApi>(selfComponent, 23));

        this.contactDao = doubleCheck(new SwitchingProvider<PhoneNumberDao>(selfComponent, 35));

        this.callDao = doubleCheck(new SwitchingProvider<CommentDao>(selfComponent, 36));

        this.logDao = doubleCheck(new SwitchingProvider<LanguageProvider>(selfComponent, 37));

        this.callApi = doubleCheck(new SwitchingProvider<PhoneNumberRepositoryImpl>(selfComponent, 22));

        this.syncApi = doubleCheck(new SwitchingProvider<DownloadedOfflineDatabaseDao>(selfComponent, 38));

        this.callFactory = rd.b_2.a(new SwitchingProvider<CommentsRemoteMediator.Factory>(selfComponent, 40));

        this.settingsDao = doubleCheck(new SwitchingProvider<PhoneCommentRepositoryImpl>(selfComponent, 39));

        this.phoneNumberRepositoryDelegate = doubleCheck(new SwitchingProvider<PhoneNumberRepositoryDelegate>(selfComponent, 41));

        this.spamDao = doubleCheck(new SwitchingProvider<SimCountryProvider>(selfComponent, 42));

        this.receiverFactory = doubleCheck(new SwitchingProvider<CallVisibilityState>(selfComponent, 43));

        this.notificationFactory = doubleCheck(new SwitchingProvider<AudioRouteManager>(selfComponent, 44));

        this.preferencesFactory = doubleCheck(new SwitchingProvider<PreferencesFactory>(selfComponent, 46));

        this.sharedPreferences = doubleCheck(new SwitchingProvider<ContactsRepositoryImpl>(selfComponent, 45));

        this.dataLoader = doubleCheck(new SwitchingProvider<PrivacyPolicyUrlProvider>(selfComponent, 47));

        this.cacheLoader = doubleCheck(new SwitchingProvider<TermsUrlProvider>(selfComponent, 48));

        this.statsRepository = doubleCheck(new SwitchingProvider<PopupNotificationHelper>(selfComponent, 49));

        this.feedbackRepository = doubleCheck(new SwitchingProvider<NotificationServices>(selfComponent, 50));

    }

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

    @Override
    public nd.c_2 a() {
        return new ServiceComponentBuilderImpl(selfComponent, null);
    }

    @Override
    public nd.b_2 d() {
        return new ServiceComponentBuilder(selfComponent, null);
    }

    private App injectApp(App instance) {
        instance.crashReportingTree = crashReportingTree(nb.d_2.b());
        instance.preferences = storage.get();
        // A new worker factory and key map is built on each injection. The worker providers it
        // holds are the component's shared fields.
        instance.workerFactory = myWorkerFactory();
        return instance;
    }

    private IncomingCallReceiver injectIncomingCallReceiver(IncomingCallReceiver instance) {
        instance.preferences = storage.get();
        instance.callDataSource = callRecordRepository.get();
        return instance;
    }

    private CallActionReceiver injectCallActionReceiver(CallActionReceiver instance) {
        instance.callBridge = outgoingCallRepository.get();
        return instance;
    }

    private static Context getContext(AppComponent2 instance) {
        return u5.a_2.a(instance.appModule);
    }

    public static ib.b_2 reviewManager(AppComponent2 instance) {
        Context context = getContext(instance);
        Context applicationContext = context.getApplicationContext();
        // This falls back to the given context only when getApplicationContext() returns null.
        // Otherwise the application context is held, since it lives as long as the process.
        Context managerContext = applicationContext != null ? applicationContext : context;
        return new ib.f_2(new ib.i_2(managerContext));
    }

    public static j2_2 getAuthenticationHelper(AppComponent2 instance) {
        // Each call returns a new wrapper around the single shared CallRepositoryImpl.
        return new j2_2(instance.callerIdRepository.get());
    }

    public static NullablePhoneNumberLookup getPhoneNumberDataSource(AppComponent2 instance) {
        // Each call builds a new lookup, but its three dependencies are the component's shared
        // instances.
        return new NullablePhoneNumberLookup(instance.callApi.get(), instance.callLogDao.get(), instance.syncApi.get());
    }

    private CrashReportingTree crashReportingTree(nb.d_2 firebaseApp) {
        firebaseApp.a();
        wb.f_2 crashlytics = (wb.f_2) firebaseApp.d.a(wb.f_2.class);
        // If the Crashlytics component is absent, this fails here with NullPointerException rather
        // than when the tree first logs.
        Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
        return new CrashReportingTree(crashlytics);
    }

    private o3.a_2 myWorkerFactory() {
        v_2 mapBuilder = new v_2(3);
        // Keys are the fully qualified names of the three imported worker classes, written as
        // plain strings. Renaming or moving a worker class does not update them.
        mapBuilder.a.put("com.midavan.worker.DeleteOfflineDatabaseWorker", deleteWorkerProvider);
        mapBuilder.a.put("com.midavan.worker.FetchOfflineDatabaseWorker", fetchWorkerProvider);
        mapBuilder.a.put("com.midavan.worker.UpdateOfflineDatabaseWorker", updateWorkerProvider);
        Map map = mapBuilder.a();
        return new o3.a_2(map);
    }

    /**
     * Builds one binding per providerId. Dependencies are read through the component's fields at
     * call time, so a binding sees the shared instance of each dependency. This works only once
     * initialize() has run.
     */
    public static final class SwitchingProvider<T> implements wd.a_2<T> {
        public final AppComponent2 component;

        public final int providerId;

        public SwitchingProvider(AppComponent2 component, int providerId) {
            this.component = component;
            this.providerId = providerId;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            switch (providerId) {
                case 0: // PreferencesImpl
                return (T) new PreferencesImpl(getContext(component));

                case 1: // DeleteOfflineDatabaseWorker factory
                // Each call creates a new worker and a new DeleteOfflineDatabase use case. The
                // DAOs, cache manager and notification helper passed in are shared.
                return (T) new o3.b_2() {
                    @Override
                    public ListenableWorker a(final Context p0, final WorkerParameters p1) {

                        return new DeleteOfflineDatabaseWorker(p0, p1, new DeleteOfflineDatabase(component.callLogDao.get(), component.numberDao.get(), component.cacheManager.get(), new j2_2(3)), component.workerFactory.get());
                    }
                };

                case 2: { // OfflinePhoneNumberDaoContract
                    // A null DAO from the database fails here with NullPointerException at
                    // provisioning time. The same check guards cases 6, 12, 35, 36 and 38.
                    OfflinePhoneNumberDaoContract dao = component.database.get().offlinePhoneNumberDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) dao;
                }

                case 3: { // AppDatabase
                    Context context = getContext(component);
                    // The converter is resolved before the builder, and resolving it first builds
                    // Moshi (case 5). The database therefore depends on Moshi.
                    IntegerListJsonAdapter typeConverter = component.converters.get();
                    a4.x_2.a_2 builder = a4.v_2.a(context, AppDatabase.class, "acmedial.db");
                    // The list is created on first use so the converter can be appended to it.
                    if (builder.e == null) {
                        builder.e = new ArrayList<>();
                    }
                    builder.e.add(typeConverter);
                    // destructive migration settings
                    builder.j_3 = false;
                    builder.k = true;
                    return (T) builder.b();
                }

                case 4: // IntegerListJsonAdapter
                return (T) new IntegerListJsonAdapter(component.moshi.get());

                case 5: { // Moshi
                    x_2.a_2 builder = new x_2.a_2();
                    builder.a.add(new kd.b_2());
                    return (T) new x_2(builder);
                }

                case 6: { // DownloadedDatabaseDaoContract
                    DownloadedDatabaseDaoContract dao = component.database.get().downloadedDatabaseDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) dao;
                }

                case 7: // CacheManager
                return (T) new CacheManager(component.networkHelper.get());

                case 8: // CommentErrorAdapter
                return (T) new CommentErrorAdapter(component.moshi.get());

                case 9: // OfflineLanguageNotificationHelper
                return (T) new OfflineLanguageNotificationHelper(getContext(component));

                case 10: // FetchOfflineDatabaseWorker factory
                // As in case 1, each call builds a new worker and a new FetchOfflineDatabase over
                // shared dependencies.
                return (T) new o3.b_2() {
                    @Override
                    public ListenableWorker a(final Context p0, final WorkerParameters p1) {

                        return new FetchOfflineDatabaseWorker(p0, p1, new FetchOfflineDatabase(getContext(component), component.firebaseStorageRef.get(), component.callLogDao.get(), component.offlineDatabaseDao.get(), component.numberDao.get(), component.cacheManager.get(), new j2_2(3)), component.workerFactory.get());
                    }
                };

                case 11: { // Firebase Storage for the app bucket
                    nb.d_2 firebaseApp = nb.d_2.b();
                    if (!"gs://acmedial-app.example".toLowerCase().startsWith("gs://")) {
                        throw new IllegalArgumentException("Please use a gs:// URL for your Firebase Storage bucket.");
                    }
                    try {
                        if (false) {
                            throw (UnsupportedEncodingException) null;
                        }
                        return (T) xc.c_2.a(firebaseApp, yc.e_2.c("gs://acmedial-app.example"));
                    } catch (UnsupportedEncodingException e) {
                        // A parse failure is logged and then rethrown as IllegalArgumentException,
                        // so the caller of get() sees the failure.
                        Log.e("FirebaseStorage", "Unable to parse url:gs://acmedial-app.example", e);
                        throw new IllegalArgumentException("The storage Uri could not be parsed.");
                    }
                }

                case 12: { // OfflineDatabaseDao
                    OfflineDatabaseDao dao = component.database.get().offlineDatabaseDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) dao;
                }

                case 13: // UpdateOfflineDatabaseWorker factory
                // Each call builds a new worker and a new OfflineDatabaseDownloaderImpl over
                // shared dependencies.
                return (T) new o3.b_2() {
                    @Override
                    public ListenableWorker a(final Context p0, final WorkerParameters p1) {

                        return new UpdateOfflineDatabaseWorker(p0, p1, new OfflineDatabaseDownloaderImpl(getContext(component), component.firebaseStorageRef.get(), component.callLogDao.get(), component.offlineDatabaseDao.get(), component.numberDao.get(), component.cacheManager.get(), new j2_2(3)), component.workerFactory.get());
                    }
                };

                case 14: // CallsState
                return (T) new CallsState();

                case 15: // CallRecordRepository
                // tokenStore is read twice but yields the same shared PhoneLocationFormatter. The
                // other helpers are created fresh, once, because this binding is wrapped by
                // doubleCheck.
                return (T) new CallRecordRepository(getContext(component), new ServiceDependencies(getContext(component), new r_2(3), component.tokenStore.get()), new b1.d_2(), new CallCommentBuilderImpl(getContext(component), new CallRecordSupportImpl(getContext(component)), component.tokenStore.get()), new h2.d_2());

                case 16: // PhoneLocationFormatter
                return (T) new PhoneLocationFormatter(getContext(component), component.encryptionHelper.get());

                case 17: // CountryCodeProvider
                return (T) new CountryCodeProvider(getContext(component));

                case 18: // WebUrlProvider
                return (T) new WebUrlProvider(getContext(component));

                case 19: // EmailProvider
                return (T) new EmailProvider(getContext(component));

                case 20: // CallRepositoryImpl
                // The first get() also builds CallRecordRepository (case 15) and PhoneNumberStore
                // (case 21) if they do not exist yet.
                return (T) new CallRepositoryImpl(getContext(component), component.callRecordRepository.get(), component.phoneNumberStore.get(), new u1.e_2(getContext(component), component.tokenStore.get()), component.cacheManager.get());

                case 21: // PhoneNumberStore
                return (T) new PhoneNumberStore(getContext(component), new bb.g_2());

                case 22: // PhoneNumberRepositoryImpl
                // phoneNumberDao holds CommentApi (case 23). Building it constructs the whole main
                // HTTP stack, including the authenticator and the separate auth client chain in
                // cases 27 to 34.
                return (T) new PhoneNumberRepositoryImpl(component.cacheManager.get(), component.phoneNumberDao.get(), component.contactDao.get(), component.callDao.get(), component.logDao.get(), new r_2(new f0_2(), new bb.g_2()), new h2.d_2(), new f0_2(), new e1_2(new xh.c_2()), component.storage.get());

                case 23: { // CommentApi
                    CommentApi api = component.apiRetrofit.get().b(CommentApi.class);
                    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) api;
                }

                case 24: { // Retrofit for the main API
                    // This uses the client with the API key interceptor and authenticator. Case 31
                    // is identical except for its client, so changing the base URL or converters
                    // here likely needs the same change there.
                    hh.x_2 client = component.httpClient.get();
                    x_2 moshiInstance = component.moshi.get();
                    z_2.b_2 builder = new z_2.b_2();
                    builder.a("https://api.acmedial.example/");
                    builder.b = client;
                    builder.d.add(new yh.a_2(moshiInstance, false, false, false));
                    builder.e.add(new xh.f_2(true));
                    return (T) builder.b();
                }

                case 25: { // HTTP client with API key interceptor and authenticator
                    // This is the ApiKeyInterceptor from case 26, despite the field name.
                    u_2 interceptor = component.defaultHttpClient.get();
                    ApiAuthenticator apiAuthenticator = component.authenticator.get();
                    hh.x_2.a_2 builder = new hh.x_2.a_2();
                    TimeUnit unit = TimeUnit.SECONDS;
                    // All three durations are 30 seconds. Case 32 uses the same values.
                    builder.r = ih.b_2.b("timeout", 30L, unit);
                    builder.t = ih.b_2.b("timeout", 30L, unit);
                    builder.s = ih.b_2.b("timeout", 30L, unit);
                    builder.c.add(interceptor);
                    // Only this client gets the authenticator. The auth client in case 32 has
                    // none, because ApiAuthenticator itself depends on AuthApi through that
                    // client.
                    builder.g = apiAuthenticator;
                    return (T) new hh.x_2(builder);
                }

                case 26: // ApiKeyInterceptor
                return (T) new ApiKeyInterceptor(component.storage.get());

                case 27: // ApiAuthenticator
                // The authenticator gets the same PreferencesImpl instance that ApiKeyInterceptor
                // reads.
                return (T) new ApiAuthenticator(getContext(component), component.storage.get(), component.cacheDao.get(), component.offlineRepository.get());

                case 28: // AuthStatusUseCase
                return (T) new AuthStatusUseCase(component.blockingApiService.get());

                case 29: // BlockingApiServiceImpl
                return (T) new BlockingApiServiceImpl(component.authApi.get(), component.cacheManager.get(), new ResponseMapper(), new zg.e0_2(), new xh.c_2());

                case 30: { // AuthApi
                    AuthApi api = component.authRetrofit.get().b(AuthApi.class);
                    Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) api;
                }

                case 31: { // Retrofit for authentication
                    // This is the client from case 32, carrying only the basic auth interceptor
                    // and no authenticator. Switching it to httpClient would make ApiAuthenticator
                    // depend on itself.
                    hh.x_2 client = component.authenticatedHttpClient.get();
                    x_2 moshiInstance = component.moshi.get();
                    z_2.b_2 builder = new z_2.b_2();
                    builder.a("https://api.acmedial.example/");
                    builder.b = client;
                    builder.d.add(new yh.a_2(moshiInstance, false, false, false));
                    builder.e.add(new xh.f_2(true));
                    return (T) builder.b();
                }

                case 32: { // HTTP client with basic auth interceptor
                    // This is BasicAuthInterceptor.INSTANCE from case 33.
                    u_2 interceptor = component.authHttpClient.get();
                    hh.x_2.a_2 builder = new hh.x_2.a_2();
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.r = ih.b_2.b("timeout", 30L, unit);
                    builder.t = ih.b_2.b("timeout", 30L, unit);
                    builder.s = ih.b_2.b("timeout", 30L, unit);
                    builder.c.add(interceptor);
                    return (T) new hh.x_2(builder);
                }

                case 33: // BasicAuthInterceptor
                // This binding always returns the one static instance, so doubleCheck adds no
                // extra sharing here.
                return (T) BasicAuthInterceptor.INSTANCE;

                case 34: // AuthRepositoryDelegate
                // AuthRepositoryDelegate and AuthStatusUseCase (case 28) share one
                // BlockingApiServiceImpl.
                return (T) new AuthRepositoryDelegate(component.blockingApiService.get());

                case 35: { // PhoneNumberDao
                    PhoneNumberDao dao = component.database.get().phoneNumberDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) dao;
                }

                case 36: { // CommentDao
                    CommentDao dao = component.database.get().commentDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) dao;
                }

                case 37: // LanguageProvider
                return (T) new LanguageProvider();

                case 38: { // DownloadedOfflineDatabaseDao
                    DownloadedOfflineDatabaseDao dao = component.database.get().downloadedOfflineDatabaseDao();
                    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) dao;
                }

                case 39: // PhoneCommentRepositoryImpl
                // It shares CommentApi, the DAOs, LanguageProvider and CountryCodeProvider with
                // other bindings. The remaining helpers are created fresh for this single
                // instance.
                return (T) new PhoneCommentRepositoryImpl(component.cacheManager.get(), component.phoneNumberDao.get(), component.contactDao.get(), component.callDao.get(), component.callFactory.get(), component.encryptionHelper.get(), component.logDao.get(), new r_2(new f0_2(), new bb.g_2()), new h2.d_2(), new v3.h_2(new xh.c_2(), new v3.h_2(1)));

                case 40: // CommentsRemoteMediator.Factory
                return (T) new CommentsRemoteMediator.Factory() {
                      @Override
                      public CommentsRemoteMediator create(String isoCountry, String nationalNumber,
                          je.l_2<? super Outcome<? extends ValidationResult, PhoneNumber>, xd.l_2> onInit) {

                            // Each create() returns a new mediator bound to the given country and
                            // number. The repository and DAOs it receives are shared instances.
                            return new CommentsRemoteMediator(isoCountry, nationalNumber, onInit, component.callApi.get(), component.phoneNumberDao.get(), component.contactDao.get(), component.callDao.get(), new h2.d_2());
                       }
                };

                case 41: // PhoneNumberRepositoryDelegate
                return (T) new PhoneNumberRepositoryDelegate(component.callApi.get());

                case 42: // SimCountryProvider
                return (T) new SimCountryProvider(getContext(component));

                case 43: // CallVisibilityState
                return (T) new CallVisibilityState();

                case 44: // AudioRouteManager
                return (T) new AudioRouteManager(getContext(component));

                case 45: // ContactsRepositoryImpl
                return (T) new ContactsRepositoryImpl(component.preferencesFactory.get(), component.cacheManager.get());

                case 46: // PreferencesFactory
                return (T) new PreferencesFactory(getContext(component), new bb.g_2());

                case 47: // PrivacyPolicyUrlProvider
                return (T) new PrivacyPolicyUrlProvider(component.settingsStore.get());

                case 48: // TermsUrlProvider
                return (T) new TermsUrlProvider(component.settingsStore.get());

                case 49: // PopupNotificationHelper
                return (T) new PopupNotificationHelper(getContext(component));

                case 50: // NotificationServices
                return (T) new NotificationServices(getContext(component));

                // An id with no case fails loudly on the first get(), not at construction.
                default: throw new AssertionError(providerId);
            }
        }
    }
}
