package app.di;

import app.service.CallPopupServiceInjector;
import app.service.IncomingCallPopupServiceInjector;
import app.service.IncomingCallScreeningServiceInjector;
import app.service.incall.InCallServiceInjector;

import components.GeneratedComponent;

/**
 * Service-level component. ServiceInjector implements it to inject the four call services.
 */
public abstract class ServiceComponent
    implements IncomingCallScreeningServiceInjector, CallPopupServiceInjector, IncomingCallPopupServiceInjector,
    InCallServiceInjector, GeneratedComponent {
}
