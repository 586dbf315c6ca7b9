/*
 * Shows the dial screen, prefilled with a number from the launching intent's data when there is
 * one, and wires the screen's callbacks to key events, calling and adding a contact. The ViewModel
 * outlives configuration changes, but onCreate reads the intent again each time, so a number in
 * the intent overwrites the query on every recreation.
 */
package com.midavan.ui.dial

import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.BaseInputConnection
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.core.view.WindowCompat
import com.google.accompanist.insets.ProvideWindowInsets
import dial.BaseActivity
import app.dialer.ui.DialScreen
import extension.addContact
import extension.startCall
import theme.AppTheme

class DialActivity : BaseActivity() {

    private val viewModel: DialViewModel by viewModels()

    @OptIn(ExperimentalAnimationApi::class, ExperimentalFoundationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, and ProvideWindowInsets below supplies the inset
        // values the screen needs to pad itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Drop the scheme prefix of the dial URI
        intent.data?.schemeSpecificPart
            ?.let { number ->
                viewModel.setSearchQuery(number)
            }

        setContent {
            ProvideWindowInsets {
                AppTheme {
                    Surface(color = MaterialTheme.colors.background) {
                        // Dial keys become a down and up pair sent through an input connection on
                        // the root view, so they reach the focused view as if typed. Placing a
                        // call finishes this activity, and add-contact reads the input at the
                        // moment of the click. The header flag defaults to true both when the
                        // extra is absent and when there are no extras at all.
                        DialScreen(
                            viewModel = viewModel,
                            showHeader = (intent.extras?.getBoolean("show_add_contact", true)
                                ?: true),
                            onDialButtonClick = { key ->
                                val inputConnection =
                                    BaseInputConnection(window.decorView.rootView, true)
                                val down = KeyEvent(KeyEvent.ACTION_DOWN, key.keyCode)
                                val up = KeyEvent(KeyEvent.ACTION_UP, key.keyCode)
                                inputConnection.sendKeyEvent(down)
                                inputConnection.sendKeyEvent(up)
                            },
                            startCallListener = { phoneNumber ->
                                startCall(phoneNumber)
                                finish()
                            },
                            onAddContactClick = { addContact(viewModel.uiState.value.input) },
                        )
                    }
                }
            }
        }
    }
}
