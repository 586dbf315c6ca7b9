package app.di;

import components.GeneratedComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

import retained.ActivityRetainedEntryPoint;

/**
 * Base of ApplicationComponentImpl. It exposes the retained lifecycle and the activity component
 * builder.
 */
public abstract class FragmentComponent
    implements ActivityRetainedEntryPoint, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
}
