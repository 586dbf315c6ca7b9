package app.entry;

import com.midavan.receiver.CallActionReceiver;
import com.midavan.receiver.IncomingCallReceiver;

/**
 * Member injectors of the receivers, implemented by the application component (AppComponent2).
 */
public interface ApplicationInjector {
  void inject(CallActionReceiver receiver);

  void inject(IncomingCallReceiver receiver);
}
