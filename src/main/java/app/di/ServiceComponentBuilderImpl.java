package app.di;

import android.app.Service;

import access.ConstructorAccess;

import builders.ServiceBuilder;

/**
 * Keeps the module for building service components. The service field starts as null.
 */
public final class ServiceComponentBuilderImpl
    implements
    ServiceBuilder {
  public final AppComponent2 module;

  public Service service;

  public ServiceComponentBuilderImpl(AppComponent2 module, ConstructorAccess access) {
    this.module = module;
  }

}
