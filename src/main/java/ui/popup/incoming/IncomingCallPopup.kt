/*
 * Shows Compose content in a system overlay window as a full-width banner at the top of the
 * screen, outside any activity. With no activity to provide them, it supplies its own lifecycle
 * owner and a recomposer run by a coroutine on the current thread. Call setupCompose once to show
 * it, then close to tear it down.
 */
package ui.popup.incoming

import android.content.Context
import android.graphics.PixelFormat
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ui.popup.PopupLifecycleOwner

class IncomingCallPopup(private val context: Context) {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * AndroidUiDispatcher.CurrentThread needs a Looper, so the popup must be created on a looper
     * thread such as the main one.
     */
    private val coroutineScope = CoroutineScope(AndroidUiDispatcher.CurrentThread)

    private val recomposer = Recomposer(AndroidUiDispatcher.CurrentThread)
    private val composeView: ComposeView by lazy { ComposeView(context) }
    private val owner = PopupLifecycleOwner()
    private val layoutParams: WindowManager.LayoutParams by lazy {
        // Not focusable keeps key input with the app behind, and the lock-screen flags let the
        // banner show over the lock screen and wake the display.
        WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            0
                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = android.view.Gravity.TOP
        }
    }

    // Setup Jetpack Compose
    suspend fun setupCompose(
        updateRequest: (ViewGroup.LayoutParams) -> Unit = {},
        content: @Composable () -> Unit = {}
    ) {
        // The owner and recomposer are set before setContent so the composition runs on this
        // recomposer.
        owner.attachTo(composeView)
        composeView.setParentCompositionContext(recomposer)
        composeView.setContent(content)
        // Run recomposition and add view to window
        coroutineScope.launch {
            recomposer.runRecomposeAndApplyChanges()
        }
        windowManager.addView(composeView, layoutParams)
    }

    /**
     * Must follow setupCompose, because removing a view that was never added throws.
     */
    fun close() {
        windowManager.removeView(composeView)
        owner.destroy()
        recomposer.cancel()
        coroutineScope.cancel()
    }
}
