/*
 * Implements the activity-level component. It injects MainActivity's preferences and review
 * manager, and gives Hilt the set of view-model class names and a builder for the view-model
 * component. Each call to getHiltInternalFactoryFactory or getViewModelComponentBuilder makes a
 * new ViewModelComponentBuilder over the shared module and application component. The call, dial
 * and end-call inject methods have empty bodies, so this component sets no fields on those
 * activities.
 */
package app.di;

import android.app.Activity;

import com.midavan.ui.MainActivity;
import com.midavan.ui.call.CallActivity;
import com.midavan.ui.call.end.EndCallActivity;
import com.midavan.ui.dial.DialActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

public final class ViewModelFactoryModule extends ActivityComponent {
  public final AppComponent2 module;

  public final ApplicationComponentImpl componentImpl;

  public ViewModelFactoryModule(AppComponent2 module,
      ApplicationComponentImpl componentImpl, Activity activityParam) {
    this.module = module;
    this.componentImpl = componentImpl;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Passes the view-model name set and a new builder, which has no SavedStateHandle yet, to
    // Hilt's factory method for InternalFactoryFactory.
    Set<String> viewModelNames = viewModelNames();
    ViewModelComponentBuilder componentBuilder =
        new ViewModelComponentBuilder(module, componentImpl, null);
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          viewModelNames,
          componentBuilder);
  }

  @Override
  public void injectMainActivity(MainActivity instance) {
    instance.preferences = module.storage.get();
    instance.reviewManager = AppComponent2.reviewManager(module);
  }

  @Override
  public Set<String> getViewModelKeys() {
    return viewModelNames();
  }

  /**
   * These names must match the keys in ViewModelComponentImpl.viewModelSuppliers exactly. With
   * thirteen names, the size check takes the last branch and returns an unmodifiable view of a
   * HashSet copy; the empty and singleton branches apply only to zero or one name. Any duplicate
   * name would collapse into one set entry.
   */
  public Set<String> viewModelNames() {
    List<String> tmpList =
        new ArrayList<String>(13);
    tmpList.add("com.midavan.ui.about.AboutViewModel");
    tmpList.add("com.midavan.ui.wizard.setup.AppTypeSelectViewModel");
    tmpList.add("com.midavan.ui.calllog.detail.CallLogDetailViewModel");
    tmpList.add("com.midavan.ui.calllog.CallLogViewModel");
    tmpList.add("com.midavan.ui.call.CallViewModel");
    tmpList.add("com.midavan.ui.dial.DialViewModel");
    tmpList.add("com.midavan.ui.call.end.EndCallViewModel");
    tmpList.add("com.midavan.ui.offlinedb.OfflineDBViewModel");
    tmpList.add("com.midavan.ui.wizard.setup.PermissionViewModel");
    tmpList.add("com.midavan.ui.privacypolicy.PrivacyPolicyViewModel");
    tmpList.add("com.midavan.ui.wizard.privacypolicy.PrivacyPolicyViewModel");
    tmpList.add("com.midavan.ui.settings.application.SettingsApplicationViewModel");
    tmpList.add("com.midavan.ui.wizard.WizardViewModel");
    Set<String> keySet = tmpList.isEmpty()
        ? Collections.<String>emptySet()
        : tmpList.size() == 1
            ? Collections.<String>singleton(tmpList.get(0))
            : Collections.<String>unmodifiableSet(new HashSet<String>(tmpList));
    return keySet;
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    // Returns a new builder with no SavedStateHandle; the caller must set one before build, or the
    // view models that read the handle get null.
    return new ViewModelComponentBuilder(module, componentImpl, null);
  }

  @Override
  public void injectCallActivity(CallActivity instance) {
  }

  @Override
  public void injectDialActivity(DialActivity instance) {
  }

  @Override
  public void injectEndCallActivity(EndCallActivity instance) {
  }
}
