package app.service;

import com.midavan.service.IncomingCallPopupService;

/**
 * Member injector of IncomingCallPopupService, implemented by the service component in app.di.
 */
public interface IncomingCallPopupServiceInjector {
  void injectIncomingCallPopupService(IncomingCallPopupService instance);
}
