/*
 * Builds the activity-level component for Hilt. The caller sets the activity first; build then
 * passes it, together with the shared module and application component, to a new
 * ViewModelFactoryModule.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityRetainedBuilder implements ActivityComponentBuilder {

    public final AppComponent2 module;
    public final ApplicationComponentImpl componentImpl;
    public Activity activity;

    public ActivityRetainedBuilder(AppComponent2 module, ApplicationComponentImpl componentImpl, Void access) {
        this.module = module;
        this.componentImpl = componentImpl;
    }

    @Override
    public ActivityRetainedBuilder activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public ViewModelFactoryModule build() {
        // If activity was never called, null is passed on as the activity.
        return new ViewModelFactoryModule(module, componentImpl, activity);
    }
}
