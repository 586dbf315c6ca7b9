package app.endcall

import android.os.Bundle
import app.notice.BaseComponentActivity
import com.midavan.ui.call.end.EndCallActivity

/**
 * The end-call screen's base: as Hilt's generated activity base, it injects the activity and makes
 * its view models through the activity component.
 */
abstract class BaseActivity : BaseComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as EndCallActivityInjector).injectEndCallActivity(this as EndCallActivity)
        super.onCreate(savedInstanceState)
    }
}
