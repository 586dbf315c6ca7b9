package dial

import android.os.Bundle
import app.notice.BaseComponentActivity
import app.dial.DialActivityInjector
import com.midavan.ui.dial.DialActivity

/**
 * DialActivity's base: as Hilt's generated activity base, it injects the activity from its activity
 * component before its onCreate body runs.
 */
abstract class BaseActivity : BaseComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as DialActivityInjector).injectDialActivity(this as DialActivity)
        super.onCreate(savedInstanceState)
    }
}
