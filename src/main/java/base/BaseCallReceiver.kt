package base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.entry.ApplicationInjector
import com.midavan.receiver.IncomingCallReceiver
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

/**
 * Injects IncomingCallReceiver from the application component when it receives, as Hilt's
 * generated receiver base does.
 */
abstract class BaseCallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        (BroadcastReceiverComponentManager.generatedComponent(context) as ApplicationInjector)
            .inject(this as IncomingCallReceiver)
    }
}
