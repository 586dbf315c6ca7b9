package app.service;

import com.midavan.service.CallPopupService;

/**
 * Member injector of CallPopupService, implemented by the service component in app.di.
 */
public interface CallPopupServiceInjector {
  void injectCallPopupService(CallPopupService instance);
}
