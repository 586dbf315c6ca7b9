/*
 * Collects the inputs for one ViewModelComponentImpl. The SavedStateHandle set through
 * savedStateHandle is passed, together with the shared module and application component, to the
 * component that build returns.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;

public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

    public final AppComponent2 module;
    public final ApplicationComponentImpl componentImpl;
    public SavedStateHandle viewModelStore;

    public ViewModelComponentBuilder(AppComponent2 module, ApplicationComponentImpl componentImpl, Void access) {
        this.module = module;
        this.componentImpl = componentImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.viewModelStore = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        // No view model here listens to its lifecycle.
        return this;
    }

    @Override
    public ViewModelComponentImpl build() {
        return new ViewModelComponentImpl(module, componentImpl, viewModelStore);
    }
}
