package app.di;

import androidx.lifecycle.SavedStateHandle;

import access.ConstructorAccess;

import builders.ViewModelBuilder;

/**
 * Holds the module and the component for building a view-model component. The saved-state handle
 * starts as null.
 */
public final class ViewModelComponentBuilder implements ViewModelBuilder {

    public final AppComponent2 module;
    public final ApplicationComponentImpl componentImpl;
    public SavedStateHandle viewModelStore;

    public ViewModelComponentBuilder(AppComponent2 module, ApplicationComponentImpl componentImpl, ConstructorAccess access) {
        this.module = module;
        this.componentImpl = componentImpl;
    }

}
