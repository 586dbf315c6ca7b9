package app.wakelock

import android.os.Bundle
import app.notice.BaseComponentActivity
import android.os.PowerManager
import app.call.container.CallActivityInjector
import com.midavan.ui.call.CallActivity

/**
 * The call screen's base: as Hilt's generated activity base, it injects the activity and makes
 * its view models through the activity component; it also holds the call's wake lock.
 */
abstract class WakeLockActivity : BaseComponentActivity() {
    var wakeLock: PowerManager.WakeLock? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as CallActivityInjector).injectCallActivity(this as CallActivity)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        wakeLock?.let {
            // Checked first, because releasing a wake lock that is not held throws.
            if (it.isHeld) {
                it.release()
            }
        }
    }
}
