package app.di;

import app.entry.ApplicationEntryPoint;
import app.entry.ApplicationInjector;

import components.GeneratedComponent;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Combines the application injector with the builders for activity-retained and service
 * components.
 */
public abstract class ActivityRetainedComponent
    implements AppComponent, ApplicationEntryPoint, ApplicationInjector,
    ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
}
