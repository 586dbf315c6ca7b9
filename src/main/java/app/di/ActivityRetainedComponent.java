/*
 * Declares the singleton-scope component type. It joins AppComponent's injection of the App with
 * Hilt's singleton marker and the entry points that hand out builders for activity-retained and
 * service components.
 */
package app.di;

import app.entry.ApplicationInjector;

import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class ActivityRetainedComponent
    implements AppComponent, SingletonComponent, ApplicationInjector,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
}
