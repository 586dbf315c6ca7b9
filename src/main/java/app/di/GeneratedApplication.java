/*
 * Base Application that builds the app-wide component on demand and injects the App once, inside
 * onCreate and before the platform's own onCreate runs. The component manager's supplier creates
 * an AppComponent2 from an ApplicationContextModule bound to this application when a component is
 * first requested.
 */
package app.di;

import android.app.Application;

import com.midavan.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GeneratedApplication extends Application implements GeneratedComponentManager {

  public boolean injected = false;

  public final ApplicationComponentManager componentManager =
          new ApplicationComponentManager(
                  new ComponentSupplier() {
                    @Override
                    public Object get() {
                      return new AppComponent2(new ApplicationContextModule(GeneratedApplication.this));
                    }
                  });

  public final Object componentManager() {
    return componentManager.generatedComponent();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager();
  }

  @Override
  public void onCreate() {
    // The flag stops a second onCreate call from injecting again. The cast requires the running
    // subclass to be App, or a ClassCastException is thrown.
    if (!injected) {
      injected = true;
      ((AppComponent) componentManager()).inject((App) this);
    }
    super.onCreate();
  }
}
