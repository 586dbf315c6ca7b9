/*
 * Declares the activity-level Hilt component as one abstract type. It combines the
 * members-injection interfaces for the main, call, end-call and dial activities with Hilt's
 * view-model factory entry points and activity component marker. A single concrete subclass can
 * therefore serve all four activities.
 */
package app.di;

import app.call.container.CallActivityInjector;
import app.dial.DialActivityInjector;
import app.endcall.EndCallActivityInjector;
import app.main.MainActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponent
    implements MainActivityInjector, CallActivityInjector, EndCallActivityInjector, DialActivityInjector,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    dagger.hilt.android.components.ActivityComponent, GeneratedComponent {
}
