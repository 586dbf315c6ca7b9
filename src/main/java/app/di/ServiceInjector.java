/*
 * Fills the dependency fields of the four telephony services from the shared AppComponent2 module.
 * Most values are read through the module's provider fields, while the ongoing-call use case and
 * the phone number getter come from static helpers on AppComponent2. The screening service also
 * gets a new PhoneNumberPreloader built from the call API and the ongoing-call use case.
 */
package app.di;

import android.app.Service;

import app.preload.PhoneNumberPreloader;

import com.midavan.service.CallPopupService;
import com.midavan.service.IncomingCallPopupService;
import com.midavan.service.IncomingCallScreeningServiceImpl;
import com.midavan.service.incall.InCallServiceImpl;

public final class ServiceInjector extends ServiceComponent {
  public final AppComponent2 module;

  /**
   * The service argument is not stored; every value injected here depends only on the module.
   */
  public ServiceInjector(AppComponent2 module, Service serviceParam) {
    this.module = module;
  }

  @Override
  public void injectIncomingCallScreeningService(IncomingCallScreeningServiceImpl instance) {
    instance.preferences = module.storage.get();
    // A new preloader is built on each injection, so two screening service instances get separate
    // preloaders.
    instance.preloadPhoneNumber = new PhoneNumberPreloader(module.callApi.get(), AppComponent2.ongoingCall(module));
  }

  @Override
  public void injectCallPopupService(CallPopupService instance) {
    instance.preferences = module.storage.get();
    instance.ongoingCall = AppComponent2.ongoingCall(module);
    instance.phoneNumberGetter = AppComponent2.phoneNumberGetter(module);
    instance.phoneNumberUpdater = module.phoneNumberUpdater.get();
    instance.callPopupNotificationManager = module.callPopupNotificationManager.get();
  }

  @Override
  public void injectIncomingCallPopupService(IncomingCallPopupService instance) {
    instance.preferences = module.storage.get();
    instance.ongoingCall = AppComponent2.ongoingCall(module);
    instance.phoneNumberGetter = AppComponent2.phoneNumberGetter(module);
    instance.phoneNumberUpdater = module.phoneNumberUpdater.get();
    instance.callPopupNotificationManager = module.callPopupNotificationManager.get();
    // Of the two popup services, only the incoming one also receives the audio route manager.
    instance.audioControl = module.audioRouteManager.get();
  }

  @Override
  public void injectInCallService(InCallServiceImpl instance) {
    instance.getOngoingCall = AppComponent2.ongoingCall(module);
    instance.callBridge = module.callsState.get();
    instance.canAddCallBridge = module.callVisibilityState.get();
    instance.audioControl = module.audioRouteManager.get();
    instance.callNotificationManager = module.feedbackRepository.get();
  }
}
