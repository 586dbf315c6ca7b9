/*
 * Shows Compose content in a full-width overlay window that the user can drag up and down, and
 * keeps the vertical offset in a datastore. show attaches the lifecycle owner and recomposer to
 * the view, starts recomposition in scope, then adds the window. close removes the window and
 * cancels the owner, recomposer and scope, so it must follow show. The window parameters are built
 * once and shared with the touch listener, which changes their y and pushes each change to the
 * window manager.
 */
package callpopup

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.WindowInsets
import android.view.WindowManager
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AndroidUiDispatcher
import app.datastore.DatastoreWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ui.popup.PopupLifecycleOwner

class CallPopupOverlay(
    private val context: Context,
    private val positionStore: DatastoreWrapper
) {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Both use the UI dispatcher of the thread that builds the overlay, and close cancels both, so
     * an overlay is not shown again after close.
     */
    val scope: CoroutineScope = CoroutineScope(AndroidUiDispatcher.CurrentThread)
    val recomposer: Recomposer = Recomposer(AndroidUiDispatcher.CurrentThread)

    val composeView: ComposeView by lazy { ComposeView(context) }
    private val owner = PopupLifecycleOwner()
    private val layoutParams: WindowManager.LayoutParams by lazy {
        WindowManager.LayoutParams(
            // Width
            WindowManager.LayoutParams.MATCH_PARENT,
            // Height
            WindowManager.LayoutParams.WRAP_CONTENT,
            // Window type
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            // Flags
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
            // Translucent pixel format
            PixelFormat.TRANSLUCENT
        ).also {
            // A stored -1 means no saved position, so y keeps its default of 0. Any other value
            // restores the last dragged offset.
            val savedVersion = positionStore.version
            if (savedVersion != -1) {
                it.y = savedVersion
            }
        }
    }

    /**
     * Pointer and window y are captured at ACTION_DOWN, and each move is applied relative to them.
     */
    private var touchStartY = 0
    private var layoutStartY = 0

    /**
     * Usable height: on R and newer, the window bounds minus the system bar insets. Otherwise, the
     * display metrics height.
     */
    private val screenHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = windowManager.currentWindowMetrics
        val insets =
            metrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
        metrics.bounds.height() - insets.bottom - insets.top
    } else {
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        dm.heightPixels
    }

    // Drags the popup vertically and stores its position when released
    val touchListener: ((MotionEvent) -> Boolean) = { event: MotionEvent ->
        val y = event.rawY.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = y
                layoutStartY = layoutParams.y
                true
            }
            MotionEvent.ACTION_UP -> {
                // This runs in GlobalScope, so cancelling scope in close does not stop the save.
                GlobalScope.launch {
                    positionStore.setVersion(layoutParams.y)
                }
                true
            }
            MotionEvent.ACTION_MOVE -> {
                val diff = y - touchStartY
                val newLayoutY = layoutStartY + diff
                // With screenHeight 2000, y must lie strictly between -1000 and 666. Outside that
                // range the old y is kept, yet the layout is still reapplied.
                val inBounds = newLayoutY > -screenHeight / 2 &&
                        newLayoutY < screenHeight / 3
                if (inBounds) {
                    layoutParams.y = newLayoutY
                }
                windowManager.updateViewLayout(composeView, layoutParams)
                true
            }
            else -> false
        }
    }

    /**
     * Adds the overlay window with the given content, recomposed by this overlay's recomposer.
     */
    fun show(content: @Composable () -> Unit) {
        // The owner and parent recomposer are set before setContent and addView, so the view
        // composes against this overlay's recomposer.
        owner.attachTo(composeView)
        composeView.setParentCompositionContext(recomposer)
        composeView.setContent(content)
        scope.launch { SetupComposeCoroutine() }
        windowManager.addView(composeView, layoutParams)
    }

    fun close() {
        windowManager.removeView(composeView)
        owner.destroy()
        recomposer.cancel()
        scope.cancel()
    }
}
