/*
 * Builds the service-level component: the caller sets the service first, then build wraps the
 * shared module in a new ServiceInjector.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

public final class ServiceComponentBuilderImpl
    implements
    ServiceComponentBuilder {
  public final AppComponent2 module;

  public Service service;

  public ServiceComponentBuilderImpl(AppComponent2 module, Void access) {
    this.module = module;
  }

  @Override
  public ServiceComponentBuilderImpl service(Service service) {
    this.service = service;
    return this;
  }

  @Override
  public ServiceInjector build() {
    // The service is handed to the injector, which keeps only the module.
    return new ServiceInjector(module, service);
  }
}
