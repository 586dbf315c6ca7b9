/*
 * Entry activity that picks the start route from the stored application type. It then sets a
 * Compose tree running from SettingsThemeLambda through the scaffold, box and content layers down
 * to AppNavGraph. The nested classes reach back through this activity for phoneActionListener,
 * settingsListener and reviewManager. The identification permission chain runs in order: call
 * permissions, then PermissionRationaleHandler, then the overlay request, then
 * ReviewLaunchHandler, and finally the preference write.
 */
package com.midavan.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import androidx.activity.compose.setContent
import com.midavan.App
import com.midavan.R
import com.google.android.play.core.review.ReviewManager
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import app.calllog.CallLogDetailCallbacks
import app.main.MainActivityInjector
import app.model.ApplicationType
import settings.SettingsListener
import main.AppScreen
import main.BaseActivity
import theme.AppTheme
import util.callPermissions
import util.createDefaultDialerIntent
import util.isDefaultDialer

class MainActivity : BaseActivity() {
    /**
     * Read by ReviewRequester; being lateinit, it must be assigned before a review flow starts or
     * the access throws.
     */
    lateinit var reviewManager: ReviewManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, as the splash screen library requires.
        installSplashScreen()
        (generatedComponent() as MainActivityInjector).injectMainActivity(this)
        val callTheme = AppScreen.home.route
        // DEFAULT and SUPPORT both start at home; null, meaning no type chosen yet, starts at
        // setup.
        val supportTheme = when ((application as App).preferences.settings) {
            ApplicationType.DEFAULT,
            ApplicationType.SUPPORT -> callTheme
            null -> AppScreen.setup.route
        }
        // Saved state is only restored when starting on the home screen
        if (supportTheme == callTheme) {
            super.onCreate(savedInstanceState)
        } else {
            super.onCreate(null)
        }
        // Lets the Compose content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            AppTheme {
                // The route string travels down every layer as query until it reaches AppNavGraph.
                SettingsThemeLambda(
                    this@MainActivity,
                    supportTheme
                )()
            }
        }
    }

    /**
     * Actions the call log detail screens trigger for a number.
     */
    val phoneActionListener = object : CallLogDetailCallbacks {
        override fun onCallNumberClick(formattedPhoneNumber: String) {
            // A result of 0 means the permission is granted. ACTION_CALL then dials immediately,
            // while ACTION_DIAL only fills in the dialer.
            val intent = if (checkSelfPermission(Manifest.permission.CALL_PHONE) == 0) {
                Intent.ACTION_CALL
            } else {
                Intent.ACTION_DIAL
            }
            startActivity(Intent(intent, Uri.parse("tel:$formattedPhoneNumber")))
        }

        override fun onSmsNumberClick(formattedPhoneNumber: String) {
            // The sms: URI opens a messaging app with the number as recipient.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("sms:$formattedPhoneNumber")
                )
            )
        }

        // The name is optional; when it is null the insert form is filled with only the phone
        // number.
        override fun onSaveContact(formattedPhoneNumber: String, name: String?) {
            val intent = Intent(ContactsContract.Intents.Insert.ACTION)
            intent.apply {
                type = ContactsContract.Contacts.CONTENT_TYPE
                name?.let {
                    putExtra(ContactsContract.Intents.Insert.NAME, name)
                }
                putExtra(ContactsContract.Intents.Insert.PHONE, formattedPhoneNumber)
            }
            startActivity(intent)
        }

        override fun onBlockNumberClick(formattedPhoneNumber: String) {
            // Shares the number as plain text through a chooser titled with share_using.
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, formattedPhoneNumber)
                type = "text/plain"
            }
            startActivity(Intent.createChooser(sendIntent, getString(R.string.share_using)))
        }
    }

    val settingsListener = object : SettingsListener {
        override fun onDefaultDialerClick() {
            // When already the default dialer, DEFAULT is passed straight to selectRole. Otherwise
            // the role request intent is launched first.
            if (isDefaultDialer(this@MainActivity)) {
                selectRole(ApplicationType.DEFAULT)
            } else {
                roleRequestLauncher.launch(createDefaultDialerIntent(this@MainActivity), null)
            }
        }

        override fun onIncomingCallIdentificationClick() {
            // The callback is set before launching so that the permission result reaches
            // PermissionRationaleHandler.
            onPermissionsResult = PermissionRationaleHandler(this@MainActivity)
            permissionsLauncher.launch(callPermissions, null)
        }

        override fun onSupportModeClick() {
            // When already the default dialer, the system default-apps settings are opened;
            // otherwise SUPPORT is passed to selectRole.
            if (isDefaultDialer(this@MainActivity)) {
                settingsLauncher.launch(Intent(android.provider.Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS), null)
            } else {
                selectRole(ApplicationType.SUPPORT)
            }
        }
    }

    /**
     * Receives the call permissions result. Only a true result goes on to request overlay
     * permission, with ReviewLaunchHandler as the next callback; false ends the chain.
     */
    class PermissionRationaleHandler(
        private val activity: MainActivity
    ) : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
            if (result) {
                activity.requestOverlayPermission(
                    ReviewLaunchHandler(
                        activity = activity
                    )
                )
            }
        }
    }
}
