package app.di;

import access.ConstructorAccess;

import builders.RetainedBuilder;

/**
 * Keeps the module for building service components.
 */
public final class ServiceComponentBuilder implements RetainedBuilder {

    public final AppComponent2 module;

    public ServiceComponentBuilder(AppComponent2 module, ConstructorAccess access) {
        this.module = module;
    }

}
