/*
 * EndCallScreen connects an EndCallViewModel to the stateless EndCallContent. It reads the view
 * model's state, closes the screen when any event arrives, and turns listener callbacks into the
 * navigation lambdas it receives. EndCallContent always shows the time header. Only when an ended
 * call exists does it add the call summary and the contact actions, separated by weighted spacers.
 */
package app.call.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.endcall.EndCallListener
import app.endcall.EndCallViewState
import app.model.Contact2
import app.model.OngoingCall
import app.model.PhoneNumber
import com.midavan.ui.call.end.EndCallViewModel
import com.google.accompanist.insets.systemBarsPadding
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import timber.log.Timber

@Composable
fun EndCallContent(
    time: String,
    ongoingCall: OngoingCall?,
    contact: Contact2?,
    phoneNumber: PhoneNumber?,
    listener: EndCallListener,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CallTimeHeader(time)
        Spacer(Modifier.height(16.dp))
        // When ongoingCall is null, nothing is drawn below the header and spacer.
        ongoingCall?.also {
            // A known contact takes precedence; otherwise the phone-number overload is used, and
            // that phone number may itself be null.
            if (contact != null)
                showEndedCall(endedCall = it, contact)
            else
                showEndedCall(endedCall = it, phoneNumber)

            // The leftover height is split 0.7 to 1.0 around the actions, so they sit a little
            // above the middle of the free space.
            Spacer(Modifier.weight(.7f))
            showContactActions(formattedFullPhoneNumber = it.formattedNumber, contact, listener)
            Spacer(Modifier.weight(1.0f))
        }
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun EndCallScreen(
    viewModel: EndCallViewModel,
    onShowContact: (Contact2) -> Unit,
    onStartCall: (String) -> Unit,
    onWriteMessage: (String) -> Unit,
    onFinish: () -> Unit,
) {
    SideEffect { Timber.i("EndCallScreen Recomposition") }

    // The constant key means collection starts once and is not restarted on recomposition; each
    // emitted event calls onFinish whatever its value.
    LaunchedEffect("effect_finish") {
        viewModel.events.collect { onFinish() }
    }

    val permission =
        rememberPermissionState(permission = android.Manifest.permission.CALL_PHONE)
    // Reading the collected state during composition makes this screen recompose whenever the view
    // model's state changes.
    val viewState = viewModel.state.collectAsState().read()
    // The listener is rebuilt on each recomposition, so it always captures the latest lambdas and
    // permission state.
    val listener = object : EndCallListener {
        override fun onCallEnded(contact: Contact2) {
            onShowContact(contact)
        }

        override fun onError(phoneNumber: String) {
            // Without CALL_PHONE, only the permission request is launched and no call is started
            // in this pass.
            when {
                permission.status.isGranted -> onStartCall(phoneNumber)
                else -> permission.launchPermissionRequest()
            }
        }

        override fun onNumberChanged(phoneNumber: String) {
            onWriteMessage(phoneNumber)
        }
    }
    EndCallContent(
        time = viewState.callTime,
        ongoingCall = viewState.endedCall,
        contact = viewState.endedCall?.contact,
        phoneNumber = viewState.phoneNumber,
        listener = listener,
        modifier = Modifier.systemBarsPadding()
    )
}

/**
 * This returns the same value as State.value and is called during composition.
 */
fun State<EndCallViewState>.read(): EndCallViewState {
    return value
}
