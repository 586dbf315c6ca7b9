package app.dial;

import com.midavan.ui.dial.DialActivity;

/**
 * Member injector of DialActivity, implemented by the activity component in app.di.
 */
public interface DialActivityInjector {
  void injectDialActivity(DialActivity instance);
}
