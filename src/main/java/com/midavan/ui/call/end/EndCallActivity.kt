/*
 * Shows the post-call screen; composition runs EndCallOuterContent, its theme, a background
 * surface, then EndCallScreen with viewModel and handlers.
 */
package com.midavan.ui.call.end

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelLazy
import androidx.core.view.WindowCompat
import app.endcall.BaseActivity
import app.ui.ScreenContainer

class EndCallActivity : BaseActivity() {

    /**
     * Built lazily on first access, using this activity's ViewModelStore, default factory and
     * default creation extras.
     */
    val viewModel: EndCallViewModel by ViewModelLazy(
        EndCallViewModel::class,
        ViewModelStoreProvider(this),
        DefaultFactoryProvider(this),
        { defaultViewModelCreationExtras }
    )

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Lets the composed content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            ScreenContainer.container(
                false,
                false,
            ) {
                EndCallOuterContent(this@EndCallActivity)()
            }
        }
    }
}
