package app.di;

import access.ConstructorAccess;

import builders.ActivityBuilder;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

import inject.Provider;

import internal.DoubleCheck;

import lifecycle.ActivityRetainedLifecycle;

/**
 * Application-level component. It hands out new activity builders and a single retained lifecycle.
 */
public final class ApplicationComponentImpl extends FragmentComponent {
  public final AppComponent2 module;

  public final ApplicationComponentImpl self = this;

  public Provider singletonProvider;

  public ApplicationComponentImpl(AppComponent2 module, ConstructorAccess access) {
    this.module = module;

    initialize();
  }

  private void initialize() {
    // SwitchingProvider.get ignores the id and returns a new Lifecycle on every call, so only the
    // wrapper below keeps one instance.
    Provider provider = new SwitchingProvider<>(module, this, 0);
    Object uninitialized = DoubleCheck.UNINITIALIZED;
    // Wrap once so the lifecycle is created a single time and then reused.
    this.singletonProvider = !(provider instanceof DoubleCheck) ? new DoubleCheck<>(provider) : provider;
  }

  @Override
  public ActivityBuilder activityComponentBuilder() {
    return new ActivityRetainedBuilder(module, self, null);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // Every call returns the same cached lifecycle from the wrapped provider.
    return (ActivityRetainedLifecycle) singletonProvider.get();
  }

  public static final class SwitchingProvider<T> implements Provider<T> {
    public SwitchingProvider(AppComponent2 module, ApplicationComponentImpl componentImpl, int id) {
    }

    @Override
    public T get() {
      // Creates a fresh lifecycle on each call. Callers that need reuse go through
      // singletonProvider.
      return (T) (new ActivityRetainedComponentManager.Lifecycle());
    }
  }
}
