/*
 * Hosts the settings screen. It collects the view model's state flow, splits it into support,
 * application and dialog-flag parts, and wires each part to a listener kept with remember. Toggle
 * callbacks either hand the action to the outer SettingsApplicationTypeRequestListener or write
 * straight into viewModel.mutableState, and collectAsState then recomposes the screen. Asking to
 * turn on incoming call identification only sets the dismiss flag. The resulting dialog calls
 * resetState and, on confirm, the outer listener. SettingsBody lays out the two sections, and
 * DismissDialog draws the alert only while the flag is set.
 */
package app.endcall.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.midavan.R
import com.midavan.ui.settings.application.SettingsApplicationViewModel
import com.google.accompanist.insets.navigationBarsPadding
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import settings.ApplicationSettingsListener
import settings.ApplicationSettingsState
import settings.DismissDialogListener
import app.settings.SettingsApplicationTypeRequestListener
import settings.SupportSettingsListener
import settings.SupportSettingsState
import theme.DividerColor
import theme.LocalCallInsiderColors

@Composable
fun SettingsScreen(
    viewModel: SettingsApplicationViewModel,
    listener: SettingsApplicationTypeRequestListener,
    modifier: Modifier
) {
    // SideEffect runs after every successful composition, so this logs each recomposition of the
    // screen.
    SideEffect { Logger.log("SettingsApplicationScreen Recomposition") }
    val state by viewModel.mutableState.collectAsState()
    val support = state.support
    val application = state.application
    val dismiss = state.dismiss
    // Because state is one of the keys, a new listener object is built on each state emission,
    // even though the callbacks only use viewModel and listener.
    val supportListener = remember(
        viewModel, state, listener
    ) {
        object : SupportSettingsListener {
            override fun onIncomingCallIdentificationCheckedChange(requested: Boolean) {

                // A false value is ignored. Only a request to enable sets dismiss to true, which
                // opens the confirmation dialog below.
                if (requested) {
                    viewModel.mutableState.update { it.copy(dismiss = true) }
                }
            }

            override fun onSupportApplicationCheckedChange(checked: Boolean) {
                if (checked) {
                    // Enabling leaves the state unchanged here and is passed to the outer
                    // listener.
                    listener.onSupportModeClick()
                } else {
                    // Disabling starts disableSupport in the view model scope. Without waiting for
                    // it to finish, this code clears supportApplicationChecked so the switch turns
                    // off at once.
                    viewModel.viewModelScope.launch { viewModel.disableSupport() }
                    viewModel.mutableState.update {
                        it.copy(
                            support = it.support.copy(
                                supportApplicationChecked = false
                            )
                        )
                    }

                }
            }
        }
    }
    val appSettingsListener = remember(listener) {
        object : ApplicationSettingsListener {
            override fun onCheckedChange(checked: Boolean) {
                // Only turning the switch on reaches the outer listener. Turning it off does
                // nothing, so isDefault stays unchanged.
                if (checked) listener.onDefaultDialerClick()

            }
        }
    }
    val dismissListener = remember(
        viewModel, listener
    ) {
        object : DismissDialogListener {
            override fun onConfirmClick() {
                // resetState runs before the outer listener is told. Dismiss and Cancel only call
                // resetState.
                viewModel.resetState()
                listener.onIncomingCallIdentificationClick()
            }

            override fun onDismissClick() {
                viewModel.resetState()
            }
        }
    }
    SettingsBody(
        supportState = support,
        applicationState = application,
        supportListener = supportListener,
        applicationListener = appSettingsListener,
        modifier = modifier
    )
    // The dialog depends only on the dismiss flag in state, so any path that sets it to true shows
    // the dialog.
    DismissDialog(show = dismiss, dismissListener = dismissListener)
}

@Composable
private fun SettingsBody(
    supportState: SupportSettingsState,
    applicationState: ApplicationSettingsState,
    supportListener: SupportSettingsListener,
    applicationListener: ApplicationSettingsListener,
    modifier: Modifier = Modifier
) {
    // Fills the screen with the theme background and pads for the navigation bar before applying
    // the 16 dp horizontal and 24 dp vertical content padding.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalCallInsiderColors.current.background)
            .navigationBarsPadding()
            .padding(horizontal = 16.dp, vertical = 24.dp)
    ) {
        SupportApplicationContent(
            viewState = supportState, listener = supportListener
        )
        Spacer(modifier = Modifier.height(8.dp))
        renderApplication(
            viewState = applicationState, listener = applicationListener
        )
    }
}

@Composable
private fun DismissDialog(show: Boolean, dismissListener: DismissDialogListener) {
    // Nothing is composed while show is false. A tap outside the dialog, the back key and Cancel
    // all lead to onDismissClick.
    if (show) {
        AlertDialog(
            onDismissRequest = dismissListener::onDismissClick,
            buttons = {
                Column {
                    Spacer(modifier = Modifier.height(40.dp))
                    // Divider line above the buttons
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(0.5.dp)
                            .background(DividerColor)
                    )
                    // The buttons sit at the end of the row, Cancel before OK, and use the
                    // platform's stock labels.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp),
                        horizontalArrangement = Arrangement.End
                    ) {
                        TextButton(onClick = dismissListener::onDismissClick) {
                            Text(text = stringResource(android.R.string.cancel))
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                        TextButton(onClick = dismissListener::onConfirmClick) {
                            Text(text = stringResource(android.R.string.ok))
                        }
                    }
                }
            },
            title = { Text(text = stringResource(R.string.settings_dismiss_title)) }
        )
    }
}
