package app.service.incall;

import com.midavan.service.incall.InCallServiceImpl;

/**
 * Member injector of InCallServiceImpl, implemented by the service component in app.di.
 */
public interface InCallServiceInjector {
  void injectInCallService(InCallServiceImpl instance);
}
