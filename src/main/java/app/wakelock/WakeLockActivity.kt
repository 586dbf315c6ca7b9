package app.wakelock

import android.os.PowerManager
import androidx.activity.ComponentActivity

abstract class WakeLockActivity : ComponentActivity() {
    var wakeLock: PowerManager.WakeLock? = null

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
