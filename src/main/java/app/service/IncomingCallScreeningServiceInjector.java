package app.service;

import com.midavan.service.IncomingCallScreeningServiceImpl;

/**
 * Member injector of IncomingCallScreeningServiceImpl, implemented by the service component in app.di.
 */
public interface IncomingCallScreeningServiceInjector {
  void injectIncomingCallScreeningService(IncomingCallScreeningServiceImpl instance);
}
