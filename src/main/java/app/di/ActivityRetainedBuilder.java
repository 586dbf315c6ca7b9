package app.di;

import android.app.Activity;

import access.ConstructorAccess;

import builders.ActivityBuilder;

/**
 * Holds the module and the component needed to build an activity component. The activity field
 * starts as null.
 */
public final class ActivityRetainedBuilder implements ActivityBuilder {

    public final AppComponent2 module;
    public final ApplicationComponentImpl componentImpl;
    public Activity activity;

    public ActivityRetainedBuilder(AppComponent2 module, ApplicationComponentImpl componentImpl, ConstructorAccess access) {
        this.module = module;
        this.componentImpl = componentImpl;
    }

}
