/*
 * Declares the single members-injection call for the App application object.
 */
package app.di;

import com.midavan.App;

public interface AppComponent {

  void inject(App app);
}
