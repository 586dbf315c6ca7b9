/*
 * Shows the incoming-call popup from an IncomingCallPopupViewModel. IncomingCallPopup collects the
 * view model's uiState and wraps the caller's click callbacks in an IncomingCallPopupActions
 * object. It then passes single fields of the state to PopupContent. PopupContent draws a tappable
 * card with the caller info on top and a lower panel with a rounded corner. In that panel it picks
 * a contact header, a company header or a rating summary, and the call buttons come below it.
 */
package app.call.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calllog.ui.showRatingSummary
import app.model.Contact2
import app.model.OngoingCall
import app.model.PhoneNumber
import app.theme.LocalMidaVanColors
import ui.popup.incoming.IncomingCallPopupActions
import ui.popup.incoming.IncomingCallPopupViewModel
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun IncomingCallPopup(
    viewModel: IncomingCallPopupViewModel,
    onAnswerClick: () -> Unit,
    onRejectClick: () -> Unit,
    onOpenAppClick: () -> Unit,
    onSendMessageClick: (String, String) -> Unit,
    onWriteMessageClick: (String) -> Unit
) {
    // Runs after every successful recomposition of this popup, so the log shows how often it
    // redraws.
    SideEffect(RecompositionLogger)
    // Collected as Compose state, so any new uiState value recomposes the popup.
    val state = viewModel.uiState.collectAsState()

    // A new actions object is made on each recomposition. Its methods read state.value only when
    // they are called, so they always use the latest call data.
    val callActions = object : IncomingCallPopupActions {
        override fun onAnswerClick() = onAnswerClick.invoke()
        override fun onRejectClick() = onRejectClick.invoke()
        override fun onOpenApp() = onOpenAppClick()
        override fun onSetExpanded(expanded: Boolean) {
            // Expanding or collapsing writes a copy of the current state back into the view model.
            // The collector above then picks it up and recomposes.
            viewModel.uiState.value = viewModel.uiState.value.copy(isExpanded = expanded)
        }
        override fun onSendMessage(message: String) {
            // Nothing is sent when there is no ongoing call or it has no formatted number;
            // otherwise the number and message go to the callback.
            state.value.ongoingCall?.formattedNumber?.let { onSendMessageClick(it, message) }
        }
        override fun onWriteMessage() {
            state.value.ongoingCall?.formattedNumber?.let { onWriteMessageClick(it) }
        }
    }

    PopupContent(
        showAnswerButton = state.value.isExpanded,
        showRejectButton = state.value.isBluetoothOn,
        callInfo = state.value.ongoingCall,
        callStatus = state.value.phoneNumber,
        callDetails = state.value.ongoingCall?.contact,
        flagResId = state.value.flagResId,
        callActions = callActions,
    )
}

@Composable
fun PopupContent(
    showAnswerButton: Boolean,
    showRejectButton: Boolean,
    callInfo: OngoingCall?,
    callStatus: PhoneNumber?,
    callDetails: Contact2?,
    flagResId: Int?,
    callActions: IncomingCallPopupActions,
) {
    // Recomputed only when callStatus changes. A null status or a null name leaves companyName
    // null, so the company header is skipped.
    val companyName = remember(callStatus) { callStatus?.name }
    // Kept across recompositions; with indication set to null, tapping the card opens the app
    // without a ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // The whole card is the tap target for opening the app, so taps that no inner control
        // takes end up here.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) { callActions.onOpenApp() },
            color = LocalMidaVanColors.current.ultraLightGray,
            elevation = 8.dp
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(8.dp))
                CallerInfo(callInfo, flagResId)
                Spacer(modifier = Modifier.height(16.dp))

                // Only the top-start corner is rounded (44dp); the other three stay square.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(
                        topStart = 44.dp,
                        topEnd = 0.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The checks are tried in order: a known contact wins even when a company
                        // name exists. For example, a contact plus the name "X" shows
                        // ContactHeader. With neither, the rating summary gets callStatus, which
                        // may be null.
                        when {
                            callDetails != null -> ContactHeader(
                                ongoingCall = callInfo,
                                contact = callDetails
                            )

                            companyName != null -> CompanyHeader(companyName)
                            else -> showRatingSummary(callStatus)
                        }
                        // The call buttons are always drawn below whichever header was picked.
                        CallScreen(
                            showAnswerButton,
                            showRejectButton,
                            callActions,
                        )
                    }
                }
            }
        }
    }
}
