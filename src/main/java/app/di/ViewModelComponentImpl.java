/*
 * Creates the app's view models for one SavedStateHandle. On construction it makes thirteen
 * ViewModelSwitchProviders, each fixed to an id from 0 to 12, and getHiltViewModelMap exposes them
 * as a map keyed by fully qualified view-model class name. Calling get on a provider runs the
 * switch case for its id, which gathers dependencies from the AppComponent2 module and returns a
 * new view model. The provider ids, the switch cases, the map keys and the name set in
 * ViewModelFactoryModule must all stay in step, or a name will point at the wrong view model or at
 * none.
 */
package app.di;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.telecom.AudioRouteManager;
import app.telecom.CallVisibilityState;
import app.telecom.CallsState;
import app.data.ReportSource;
import app.datastore.DatastoreWrapper;
import app.offline.DownloadedOfflineDatabaseDao;
import app.offline.OfflinePhoneNumberDaoContract;
import app.repository.PhoneNumberRepository;
import com.google.android.play.core.review.ReviewManager;
import app.context.ContextHolder;
import app.support.AppContextHolder;
import app.text.ContactEmailProvider;
import app.text.CountryIsoProvider;
import app.text.LabelSupplier;
import app.text.NameSupplier;
import app.text.SimCountryIsoProvider;
import app.text.TitleSupplier;
import app.text.ValueSupplier;
import app.usecase.ApplicationRatingCheck;
import app.usecase.GetOngoingCallUseCase;
import app.usecase.FetchOfflineDatabasesUpdatesUseCase;
import app.usecase.FetchOfflineDatabasesUseCase;
import app.usecase.FetchPhoneNumbersUseCase;
import app.usecase.GetAllCallsImpl;
import app.usecase.PhoneNumberNameRepositoryImpl;
import data.repository.CallRepositoryImpl;
import data.repository.PhoneCommentRepositoryImpl;
import app.usecase.NullablePhoneNumberLookup;
import app.usecase.OfflineDatabaseRepository;
import app.usecase.PhoneNumberLookup;

import com.midavan.ui.about.AboutViewModel;
import com.midavan.ui.call.CallViewModel;
import com.midavan.ui.call.end.EndCallViewModel;
import com.midavan.ui.calllog.CallLogViewModel;
import com.midavan.ui.calllog.detail.CallLogDetailViewModel;
import com.midavan.ui.dial.DialViewModel;
import com.midavan.ui.offlinedb.OfflineDBViewModel;
import com.midavan.ui.privacypolicy.PrivacyPolicyViewModel;
import com.midavan.ui.settings.application.SettingsApplicationViewModel;
import com.midavan.ui.wizard.WizardViewModel;
import com.midavan.ui.wizard.setup.AppTypeSelectViewModel;
import com.midavan.ui.wizard.setup.PermissionViewModel;

import audio.AudioPlayer;

import contacts.ContactRepository;


import dagger.internal.MapBuilder;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import app.mapper.OfflineDatabaseMapper;

import search.PhoneSearchUseCase;

import usecase.CallHistorySearchUseCase;

import androidx.work.WorkManager;


public final class ViewModelComponentImpl extends ViewModelComponent {
  public final AppComponent2 module;

  public final ApplicationComponentImpl componentImpl;

  /**
   * Self reference given to every provider, so a provider can read this component's viewModelStore
   * when it builds a view model.
   */
  public final ViewModelComponentImpl viewModelComponentImpl = this;

  /**
   * The SavedStateHandle shared by every view model this component builds; cases 2 and 6 pass it
   * on. It is null if the builder never received one.
   */
  public final SavedStateHandle viewModelStore;

  /**
   * Each provider field is set once in initialize and builds exactly one view-model type; the
   * field's id and its map key must name the same class.
   */
  public Provider<AboutViewModel> aboutViewModelProvider;

  public Provider<AppTypeSelectViewModel> appTypeSelectViewModelProvider;

  public Provider<CallLogDetailViewModel> callLogDetailViewModelProvider;

  public Provider<CallLogViewModel> callLogViewModelProvider;

  public Provider<CallViewModel> callViewModelProvider;

  public Provider<DialViewModel> dialViewModelProvider;

  public Provider<EndCallViewModel> endCallViewModelProvider;

  public Provider<OfflineDBViewModel> offlineDBViewModelProvider;

  public Provider<PermissionViewModel> permissionViewModelProvider;

  public Provider<PrivacyPolicyViewModel> privacyPolicyViewModelProvider;

  /**
   * The wizard package's PrivacyPolicyViewModel. It has the same simple name as the field above,
   * so its map key differs only in the package part.
   */
  public Provider<com.midavan.ui.wizard.privacypolicy.PrivacyPolicyViewModel> privacyPolicyViewModelProvider2;

  public Provider<SettingsApplicationViewModel> settingsApplicationViewModelProvider;

  public Provider<WizardViewModel> wizardViewModelProvider;

  /**
   * Stores the inputs and then builds all thirteen providers; no view model exists until some
   * provider's get is called.
   */
  public ViewModelComponentImpl(AppComponent2 module,
      ApplicationComponentImpl componentImpl, SavedStateHandle viewModelStoreParam) {
    this.module = module;
    this.componentImpl = componentImpl;
    this.viewModelStore = viewModelStoreParam;

    initialize();

  }

  /**
   * Each id selects the case in ViewModelSwitchProvider.get. For example,
   * offlineDBViewModelProvider gets id 7, so its get runs case 7 and returns an
   * OfflineDBViewModel.
   */
  private void initialize() {
    this.aboutViewModelProvider = new ViewModelSwitchProvider<>(module, componentImpl, viewModelComponentImpl, 0);
    this.appTypeSelectViewModelProvider = new ViewModelSwitchProvider<>(module, componentImpl, viewModelComponentImpl, 1);
    this.callLogDetailViewModelProvider = new ViewModelSwitchProvider<>(module, componentImpl, viewModelComponentImpl, 2);
    this.callLogViewModelProvider = new ViewModelSwitchProvider<>(module, componentImpl, viewModelComponentImpl, 3);
    this.callViewModelProvider = new ViewModelSwitchProvider<>(module, componentImpl, viewModelComponentImpl, 4);
    this.dialViewModelProvider = new ViewModelSwitchProvider<>(module, componentImpl, viewModelComponentImpl, 5);
    this.endCallViewModelProvider = new ViewModelSwitchProvider<>(module, componentImpl, viewModelComponentImpl, 6);
    this.offlineDBViewModelProvider = new ViewModelSwitchProvider<>(module, componentImpl, viewModelComponentImpl, 7);
    this.permissionViewModelProvider = new ViewModelSwitchProvider<>(module, componentImpl, viewModelComponentImpl, 8);
    this.privacyPolicyViewModelProvider = new ViewModelSwitchProvider<>(module, componentImpl, viewModelComponentImpl, 9);
    this.privacyPolicyViewModelProvider2 = new ViewModelSwitchProvider<>(module, componentImpl, viewModelComponentImpl, 10);
    this.settingsApplicationViewModelProvider = new ViewModelSwitchProvider<>(module, componentImpl, viewModelComponentImpl, 11);
    this.wizardViewModelProvider = new ViewModelSwitchProvider<>(module, componentImpl, viewModelComponentImpl, 12);
  }

  @Override
  public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    return viewModelSuppliers();
  }

  /**
   * A key must be the exact fully qualified name of the class its provider builds. For example,
   * the key ending in wizard.privacypolicy.PrivacyPolicyViewModel maps to provider id 10, not id
   * 9. The builder is sized for thirteen entries, matching the puts below.
   */
  public Map<String, Provider<ViewModel>> viewModelSuppliers() {
    MapBuilder builder = MapBuilder.newMapBuilder(13);
    builder.put("com.midavan.ui.about.AboutViewModel", aboutViewModelProvider);
    builder.put("com.midavan.ui.wizard.setup.AppTypeSelectViewModel", appTypeSelectViewModelProvider);
    builder.put("com.midavan.ui.calllog.detail.CallLogDetailViewModel", callLogDetailViewModelProvider);
    builder.put("com.midavan.ui.calllog.CallLogViewModel", callLogViewModelProvider);
    builder.put("com.midavan.ui.call.CallViewModel", callViewModelProvider);
    builder.put("com.midavan.ui.dial.DialViewModel", dialViewModelProvider);
    builder.put("com.midavan.ui.call.end.EndCallViewModel", endCallViewModelProvider);
    builder.put("com.midavan.ui.offlinedb.OfflineDBViewModel", offlineDBViewModelProvider);
    builder.put("com.midavan.ui.wizard.setup.PermissionViewModel", permissionViewModelProvider);
    builder.put("com.midavan.ui.privacypolicy.PrivacyPolicyViewModel", privacyPolicyViewModelProvider);
    builder.put("com.midavan.ui.wizard.privacypolicy.PrivacyPolicyViewModel", privacyPolicyViewModelProvider2);
    builder.put("com.midavan.ui.settings.application.SettingsApplicationViewModel", settingsApplicationViewModelProvider);
    builder.put("com.midavan.ui.wizard.WizardViewModel", wizardViewModelProvider);
    return builder.build();
  }

  /**
   * Builds one kind of view model chosen by id. Each get creates a new instance and new use-case
   * objects; caching happens only inside the module's own providers, if at all.
   */
  public static final class ViewModelSwitchProvider<T> implements Provider<T> {
    public final AppComponent2 module;

    public final ViewModelComponentImpl viewModelComponentImpl;

    /**
     * Fixed at construction to a value from 0 to 12; any other value makes get throw
     * AssertionError.
     */
    public final int id;

    public ViewModelSwitchProvider(AppComponent2 module, ApplicationComponentImpl componentImpl,
        ViewModelComponentImpl viewModelComponentImpl, int id) {
      this.module = module;
      this.viewModelComponentImpl = viewModelComponentImpl;
      this.id = id;
    }

    @Override
    public T get() {
      // Dispatches on id. Each case reads its inputs from module providers or AppComponent2 static
      // helpers, then returns the new view model cast to T unchecked.
      switch (this.id) {
        case 0: {
        // About screen: takes a settings store and a contact store from the module.
        ValueSupplier settingsStore = module.settingsStore.get();
        ContactEmailProvider contactStore = module.contactStore.get();

        return (T) new AboutViewModel(settingsStore, contactStore);

        }
        case 1: {

        // App type selection needs only the storage wrapper.
        DatastoreWrapper storage = module.storage.get();

        return (T) new AppTypeSelectViewModel(storage);

        }
        case 2: {
          // Call log detail: needs the caller-id repository, a lookup over three number sources, a
          // comment repository, a report source, a name repository, several text providers,
          // storage and the saved state handle.
          CallRepositoryImpl callerIdWrapper = module.callerIdRepository.get();

        PhoneNumberRepository callApiDataLookup = module.callApi.get();

        OfflinePhoneNumberDaoContract phoneNumberDaoLookup = module.callLogDao.get();

        DownloadedOfflineDatabaseDao phoneNumberDaoLookup2 = module.syncApi.get();

        // Combines the call API, the call log DAO and the sync API into one lookup; case 3 builds
        // the same three sources for its use case.
        PhoneNumberLookup phoneNumberLookup = new PhoneNumberLookup(callApiDataLookup, phoneNumberDaoLookup, phoneNumberDaoLookup2);

        // settingsDao is read here and again below for a second argument slot; whether both reads
        // give one object depends on how the module scopes that provider.
        PhoneCommentRepositoryImpl phoneNumberDetailWrapper = module.settingsDao.get();

        ReportSource phoneNumberRepository = module.phoneNumberUpdater.get();

        // The name repository combines the cache manager, the number DAO and a second read of the
        // sync API.
        PhoneNumberNameRepositoryImpl phoneNumberNameRepository = new PhoneNumberNameRepositoryImpl(module.cacheManager.get(), module.phoneNumberDao.get(), module.syncApi.get());

        NameSupplier sharedPreferences = module.logDao.get();

        PhoneCommentRepositoryImpl phoneNumberWrapper = module.settingsDao.get();

        DatastoreWrapper storage = module.storage.get();

        SimCountryIsoProvider metadata = module.spamDao.get();

        CountryIsoProvider encryptionHelper = module.encryptionHelper.get();

        // Comes from the component, not the module, so each view-model component passes its own
        // handle.
        SavedStateHandle viewModelStoreOwner = viewModelComponentImpl.viewModelStore;

        return (T) new CallLogDetailViewModel(callerIdWrapper, phoneNumberLookup, phoneNumberDetailWrapper, phoneNumberRepository, phoneNumberNameRepository, sharedPreferences, phoneNumberWrapper, storage, metadata, encryptionHelper, viewModelStoreOwner);

        }
        case 3: {
          // Call log list: GetAllCallsImpl combines caller-id data with the same three lookup
          // sources used in case 2.
          CallRepositoryImpl callerIdRepository = module.callerIdRepository.get();

        PhoneNumberRepository callApiDataLookup = module.callApi.get();

        OfflinePhoneNumberDaoContract phoneNumberDaoLookup = module.callLogDao.get();

        DownloadedOfflineDatabaseDao phoneNumberDaoLookup2 = module.syncApi.get();

        GetAllCallsImpl getAllCallsUseCase = new GetAllCallsImpl(callerIdRepository, callApiDataLookup, phoneNumberDaoLookup, phoneNumberDaoLookup2);

        // The call API is read again for FetchPhoneNumbersUseCase, separate from the read passed
        // to GetAllCallsImpl.
        PhoneNumberRepository fetchPhoneNumberRepository = module.callApi.get();

        FetchPhoneNumbersUseCase fetchPhoneNumbersUseCase = new FetchPhoneNumbersUseCase(fetchPhoneNumberRepository);

        DatastoreWrapper storage = module.storage.get();

        // The review manager comes from a static helper on AppComponent2, not from a provider
        // field.
        ReviewManager reviewManager = AppComponent2.reviewManager(module);

        // Storage is read a second time, for the rating check, while the first read goes straight
        // to the view model.
        DatastoreWrapper storage2 = module.storage.get();

        ApplicationRatingCheck applicationRatingCheck = new ApplicationRatingCheck(storage2);

        // The application context, taken from the ApplicationContextModule held in the module.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(module.appModule);

        return (T) new CallLogViewModel(getAllCallsUseCase, fetchPhoneNumbersUseCase, storage, reviewManager, applicationRatingCheck, context);

        }
        case 4: {

        // Ongoing call screen: the ongoing-call use case and the number getter are built by
        // AppComponent2 helpers, and the call state, visibility and audio route come from module
        // providers.
        GetOngoingCallUseCase ongoingCall = AppComponent2.ongoingCall(module);

        NullablePhoneNumberLookup phoneNumberGetter = AppComponent2.phoneNumberGetter(module);

        ReportSource phoneNumberUpdater = module.phoneNumberUpdater.get();

        CallsState callsManager = module.callsState.get();

        CallVisibilityState callVisibilityControl = module.callVisibilityState.get();

        AudioRouteManager audioControl = module.audioRouteManager.get();

        return (T) new CallViewModel(ongoingCall, phoneNumberGetter, phoneNumberUpdater, callsManager, callVisibilityControl, audioControl);

        }
        case 5: {
          // Reads the contacts repository three times, for the loader and the two searches.
          ContactRepository contactsRepository = new ContactRepository(module.sharedPreferences.get());

        PhoneSearchUseCase phoneSearch = new PhoneSearchUseCase(module.sharedPreferences.get());

        CallHistorySearchUseCase numberSearch = new CallHistorySearchUseCase(module.sharedPreferences.get());

        // A new AudioPlayer for each DialViewModel.
        AudioPlayer audioPlayer = new AudioPlayer();

        return (T) new DialViewModel(contactsRepository, phoneSearch, numberSearch, audioPlayer);

        }
        case 6: {

        // End call screen: uses the same two helpers as case 4, the report source, and the saved
        // state handle.
        NullablePhoneNumberLookup phoneNumberGetter = AppComponent2.phoneNumberGetter(module);

        GetOngoingCallUseCase ongoingCall = AppComponent2.ongoingCall(module);

        ReportSource phoneNumberUpdater = module.phoneNumberUpdater.get();

        SavedStateHandle viewModelStoreOwner = viewModelComponentImpl.viewModelStore;

        return (T) new EndCallViewModel(phoneNumberGetter, ongoingCall, phoneNumberUpdater, viewModelStoreOwner);

        }
        case 7: {
          // The repository takes the offline database DAO, the number DAO, an AppContextHolder
          // that receives the application context twice (once directly and once inside a
          // ContextHolder), and the encryption helper.
          OfflineDatabaseRepository offlineDatabaseRepository = new OfflineDatabaseRepository(module.offlineDatabaseDao.get(), module.numberDao.get(), new AppContextHolder(ApplicationContextModule_ProvideContextFactory.provideContext(module.appModule), new ContextHolder(ApplicationContextModule_ProvideContextFactory.provideContext(module.appModule))), module.encryptionHelper.get());

        // The fetch use case and the update use case below each get their own new
        // OfflineDatabaseMapper.
        FetchOfflineDatabasesUseCase fetchOfflineDatabasesUseCase = new FetchOfflineDatabasesUseCase(module.phoneNumberDao.get(), new OfflineDatabaseMapper(), module.offlineDatabaseDao.get(), module.cacheManager.get());

        FetchOfflineDatabasesUpdatesUseCase fetchOfflineDatabasesUpdatesUseCase = new FetchOfflineDatabasesUpdatesUseCase(module.phoneNumberDao.get(), module.numberDao.get(), new OfflineDatabaseMapper(), module.cacheManager.get());

        // WorkManager is obtained from the application context; the next line throws if the result
        // is null, with a message naming the call.
        WorkManager workManager = WorkManager.getInstance(ApplicationContextModule_ProvideContextFactory.provideContext(module.appModule));

        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(context)");

        return (T) new OfflineDBViewModel(offlineDatabaseRepository, fetchOfflineDatabasesUseCase, fetchOfflineDatabasesUpdatesUseCase, workManager);

        }
        case 8: {

        // Permission, privacy policy and settings screens each need only one module value.
        return (T) new PermissionViewModel(module.storage.get());

        }
        case 9: {

        return (T) new PrivacyPolicyViewModel(module.dataLoader.get());

        }
        case 10: {
          // Wizard privacy policy: takes the data loader and the cache loader, in that order, just
          // as case 12 does.
          LabelSupplier loader = module.dataLoader.get();

        TitleSupplier cacheLoader = module.cacheLoader.get();

        return (T) new com.midavan.ui.wizard.privacypolicy.PrivacyPolicyViewModel(loader, cacheLoader);

        }
        case 11: {

        return (T) new SettingsApplicationViewModel(module.storage.get());

        }
        case 12: {
          LabelSupplier dataLoader = module.dataLoader.get();

        TitleSupplier cacheLoader = module.cacheLoader.get();

        return (T) new WizardViewModel(dataLoader, cacheLoader);

        }
        // Reached only when the provider was built with an id outside 0 to 12; for example, an id
        // of 13 throws AssertionError(13).
        default: {
          int switchId = this.id;
          throw new AssertionError(switchId);
        }
      }
    }
  }
}
