package main

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.datastore.DatastoreWrapper
import app.model.ApplicationType
import app.notice.OverlayPermissionActivity
import kotlinx.coroutines.launch
import util.isDefaultDialer

/**
 * MainActivity's base: the stored settings, the default-dialer role request and the runtime
 * permission request, whose answer goes to [onPermissionsResult].
 */
abstract class BaseActivity : OverlayPermissionActivity() {
    lateinit var preferences: DatastoreWrapper

    var onPermissionsResult: (Boolean) -> Unit = {}

    // The role is stored only once the system reports this app as the default dialer.
    val roleRequestLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (isDefaultDialer(this)) selectRole(ApplicationType.DEFAULT)
    }

    val permissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        onPermissionsResult(it.values.all { granted -> granted })
    }

    fun selectRole(type: ApplicationType) {
        lifecycleScope.launch { preferences.setSettings(type) }
    }
}
