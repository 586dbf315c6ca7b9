/*
 * Creates a fresh ApplicationComponentImpl on each build call, all sharing the one module given at
 * construction.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Keeps the module for building activity-retained components.
 */
public final class ServiceComponentBuilder implements ActivityRetainedComponentBuilder {

    public final AppComponent2 module;

    public ServiceComponentBuilder(AppComponent2 module, Void access) {
        this.module = module;
    }

    @Override
    public ApplicationComponentImpl build() {
        // Each call returns a new component with its own lifecycle provider, so separate builds do
        // not share a lifecycle.
        return new ApplicationComponentImpl(module, null);
    }
}
