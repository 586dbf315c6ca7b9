package app.di;

import app.call.container.CallActivityInjector;
import app.dial.DialActivityInjector;
import app.endcall.EndCallActivityInjector;
import app.main.MainActivityInjector;

import components.GeneratedComponent;

import viewmodels.ViewModelComponentEntryPoint;
import viewmodels.ViewModelFactories;

/**
 * Activity-level component. It injects the four activities and exposes the view-model factory
 * entry points.
 */
public abstract class ActivityComponent
    implements MainActivityInjector, CallActivityInjector, EndCallActivityInjector, DialActivityInjector,
    ViewModelFactories.ActivityEntryPoint,
    ViewModelComponentEntryPoint, GeneratedComponent {
}
