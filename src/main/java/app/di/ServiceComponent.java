/*
 * Declares the service-level component type that injects the call screening, call popup, incoming
 * call popup and in-call services, and also carries Hilt's service component marker.
 */
package app.di;

import app.service.CallPopupServiceInjector;
import app.service.IncomingCallPopupServiceInjector;
import app.service.IncomingCallScreeningServiceInjector;
import app.service.incall.InCallServiceInjector;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponent
    implements IncomingCallScreeningServiceInjector, CallPopupServiceInjector, IncomingCallPopupServiceInjector,
    InCallServiceInjector, dagger.hilt.android.components.ServiceComponent, GeneratedComponent {
}
