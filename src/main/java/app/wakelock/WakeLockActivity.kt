package app.wakelock

import android.os.Bundle
import android.os.PowerManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.call.container.CallActivityInjector
import com.midavan.ui.call.CallActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The call screen's base: as Hilt's generated activity base, it injects the activity and makes
 * its view models through the activity component; it also holds the call's wake lock.
 */
abstract class WakeLockActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    var wakeLock: PowerManager.WakeLock? = null

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as CallActivityInjector).injectCallActivity(this as CallActivity)
        super.onCreate(savedInstanceState)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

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
