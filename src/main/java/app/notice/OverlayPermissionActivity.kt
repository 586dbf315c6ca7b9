/*
 * Base activity that asks for permission to draw over other apps. If the permission is already
 * present, requestOverlayPermission answers at once. Otherwise it opens the system overlay
 * settings for this package and parks the callback in pendingCallback. On return, overlayLauncher
 * checks the permission again, then invokes and clears that callback.
 */
package app.notice

import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import extension.canDrawOverlays
import extension.canDrawOverlaysAsync
import kotlinx.coroutines.launch

abstract class OverlayPermissionActivity : BaseComponentActivity() {

    var pendingCallback: ((Boolean) -> Unit)? = null

    val overlayLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Re-check the permission after returning from the settings screen
        lifecycleScope.launch {
            val hasOverlay = canDrawOverlaysAsync(this@OverlayPermissionActivity)
            pendingCallback?.invoke(hasOverlay)
            // Cleared so that a later result cannot reach a callback that has already been
            // answered.
            pendingCallback = null
        }
    }

    val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        requestOverlayPermission(OverlayResultHandler(this))
    }

    val extraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        requestOverlayPermission(NoOpBooleanHandler)
    }

    init {
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            requestOverlayPermission(NoOpBooleanHandler)
        }
    }

    fun requestOverlayPermission(callback: (Boolean) -> Unit) {
        if (canDrawOverlays(this)) {
            callback(true)
        } else {
            val intent = Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
                data = Uri.fromParts("package", packageName, null)
            }
            if (intent.resolveActivity(packageManager) != null) {
                // Only one callback is held, so a second request made before the settings screen
                // returns replaces the first.
                pendingCallback = callback
                overlayLauncher.launch(intent)
            } else {
                // No activity on this device can handle the settings intent, so the request fails
                // right away with false.
                callback(false)
            }
        }
    }
}
