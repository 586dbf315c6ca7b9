package app.endcall;

import com.midavan.ui.call.end.EndCallActivity;

/**
 * Member injector of EndCallActivity, implemented by the activity component in app.di.
 */
public interface EndCallActivityInjector {
  void injectEndCallActivity(EndCallActivity instance);
}
