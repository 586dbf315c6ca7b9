package app.main;

import com.midavan.ui.MainActivity;

/**
 * Member injector of MainActivity, implemented by the activity component in app.di.
 */
public interface MainActivityInjector {
  void injectMainActivity(MainActivity instance);
}
