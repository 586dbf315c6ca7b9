package app.call.container;

import com.midavan.ui.call.CallActivity;

/**
 * Member injector of CallActivity, implemented by the activity component in app.di.
 */
public interface CallActivityInjector {
  void injectCallActivity(CallActivity instance);
}
