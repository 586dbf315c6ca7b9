/*
 * Implements the activity-retained component. It keeps the shared module, hands out builders for
 * activity components, and supplies one ActivityRetainedLifecycle per instance. The lifecycle
 * comes from a provider wrapped in DoubleCheck, so the first get creates it and later gets on the
 * same instance return that same object.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ApplicationComponentImpl extends FragmentComponent {
  public final AppComponent2 module;

  /**
   * Refers to this instance and is passed to each activity builder, so every activity component
   * built here shares this retained component.
   */
  public final ApplicationComponentImpl self = this;

  public Provider singletonProvider;

  public ApplicationComponentImpl(AppComponent2 module, Void access) {
    this.module = module;

    initialize();
  }

  private void initialize() {
    Provider provider = new SwitchingProvider<>(module, this, 0);
    // Wrap once so the lifecycle is created a single time and then reused.
    this.singletonProvider = DoubleCheck.provider(provider);
  }

  @Override
  public ActivityRetainedBuilder activityComponentBuilder() {
    return new ActivityRetainedBuilder(module, self, null);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (ActivityRetainedLifecycle) singletonProvider.get();
  }

  public static final class SwitchingProvider<T> implements Provider<T> {
    public SwitchingProvider(AppComponent2 module, ApplicationComponentImpl componentImpl, int id) {
    }

    @Override
    public T get() {
      // Each call builds a new lifecycle through the Hilt lifecycle factory; reuse comes only from
      // the DoubleCheck wrapper around this provider.
      return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
  }
}
