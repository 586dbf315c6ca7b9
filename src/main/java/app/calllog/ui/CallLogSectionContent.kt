/*
 * Passes the view state, request state, data state and screen handler unchanged and in the same
 * order to CallLogScreen.
 */
package app.calllog.ui

import androidx.compose.runtime.Composable
import app.calllog.viewmodel.CallLogViewState

@Composable
private fun CallLogSectionContent(
    callLogViewState: CallLogViewState,
    requestState: CallLogRequestState,
    dataState: CallLogDataState,
    screenHandler: CallLogScreenHandler
) = CallLogScreen(
    callLogViewState,
    requestState,
    dataState,
    screenHandler
)
