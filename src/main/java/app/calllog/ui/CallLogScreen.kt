/*
 * Builds the call log screen. CallLogScreen collects the view model's uiState, tracks the runtime
 * permissions and passes the state and a set of listener objects down to CallLogContent, which
 * shows either the call list or the permissions screen. On every resume, flags read from
 * preferences and the system are copied into uiState. LaunchedEffects keyed on those flags and on
 * permission grants then decide which request cards are visible. User actions go through anonymous
 * listeners that launch view model coroutines in viewModelScope or start permission requests.
 * Calls are subscribed once, after both contacts and call log access are granted.
 */
package app.calllog.ui

import android.Manifest
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.calllog.viewmodel.CallLogViewState
import app.calllog.viewmodel.DisableIdentificationCoroutine
import app.calllog.viewmodel.FetchPhoneNumbersCoroutine
import app.calllog.viewmodel.GrantApiConsentCoroutine
import app.calllog.viewmodel.RequestReviewCoroutine
import app.calllog.viewmodel.subscribeAllCalls
import app.common.OnLifecycleEvent
import app.common.topBarPadding
import app.model.ApplicationType
import app.model.CallLogItem
import app.review.ReviewRequest
import app.settings.ApplicationTypeRequestListener
import app.theme.LocalMidaVanColors
import util.callPermissions
import util.canDrawOverlays
import util.isDefaultDialer
import com.midavan.R
import com.midavan.ui.calllog.CallLogViewModel
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Draws the scaffold, with the menu title bar on top and the dial button as floating action. The
 * call list is shown only when both READ_CONTACTS and READ_CALL_LOG are granted; otherwise the
 * permissions screen is shown.
 */
@Composable
fun CallLogContent(
    hasContactsPermission: Boolean,
    hasCallLogPermission: Boolean,
    state: State<CallLogViewState>,
    onPrivacyPolicyClick: () -> Unit,
    onDialClick: () -> Unit,
    itemListener: CallLogItemListener,
    permissionRequestHandler: PermissionRequestHandler,
    permissionListener: PermissionListener,
    dataState: CallLogDataState,
    modifier: Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            PrivacyPolicyItem(onPrivacyPolicyClick)
        },
        floatingActionButton = {
            CallLogButton(onDialClick)
        },
    ) { paddingValues ->
        if (hasContactsPermission && hasCallLogPermission) {
            // The State is read only inside the granted branch, so its value is not used when
            // permissions are missing.
            val value = state.value
            Column(
                modifier = Modifier.padding(paddingValues),
            ) {
                CallLogList(
                    state = value,
                    permissionListener = permissionListener,
                    dataState = dataState,
                    itemListener = itemListener,
                )
            }
        } else {
            // Both flags are passed on, and at least one of them is false here. The handler lets
            // the screen request each missing permission.
            PermissionsScreen(
                hasContactsPermission,
                hasCallLogPermission,
                permissionRequestHandler,
            )
        }
    }
}

/**
 * Connects the view model to CallLogContent. It refreshes flags on resume, starts the review
 * request and the call subscription, and keeps the visibility of the card flags in uiState in step
 * with permissions, app type, dialer role and overlay rights.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CallLogScreen(
    viewModel: CallLogViewModel,
    onOpenDrawer: () -> Unit,
    onCallLogItemClick: (CallLogItem) -> Unit,
    onDialClick: () -> Unit,
    onShowReview: (ReviewRequest) -> Unit,
    settingsApplicationTypeRequestListener: ApplicationTypeRequestListener,
) {
    SideEffect {
        Timber.d("CallLogScreen Recomposition")
    }
    val contactsPermission = rememberPermissionState(Manifest.permission.READ_CONTACTS)
    val callLogPermission = rememberPermissionState(Manifest.permission.READ_CALL_LOG)
    val callPhonePermission = rememberPermissionState(Manifest.permission.CALL_PHONE)
    // rememberMultiplePermissionsState takes a List, so callPermissions is converted here.
    val permissions = callPermissions.toList()
    // allPermissionsGranted covers every entry of callPermissions. Both showDownload effects
    // depend on it.
    val multiplePermissionsState = rememberMultiplePermissionsState(permissions)

    // The State object itself is passed to CallLogContent, while the uiState delegate supplies the
    // keys for the effects below.
    val state = viewModel.uiState.collectAsState()
    val uiState by state

    // Settings, the default dialer role and the overlay right are read again on every resume, so
    // changes made outside the screen show up when it returns to the foreground.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // update applies copy atomically; only these five fields change, and every card
                // visibility flag keeps its value until the effects below react to the new keys.
                viewModel.uiState.update {
                    it.copy(
                        isDefaultApp =
                            viewModel.preferences
                                .settings == ApplicationType.DEFAULT,
                        isSupportApp =
                            viewModel.preferences
                                .settings == ApplicationType.SUPPORT,
                        isIncomingCallIdentificationEnabled =
                            viewModel.preferences.isEnabled,
                        isDefaultDialer = isDefaultDialer(viewModel.context),
                        canDrawOverlays = canDrawOverlays(viewModel.context),
                    )
                }
            }
            else -> {}
        }
    }

    // Keyed on onShowReview, so passing a new callback instance cancels the collector and launches
    // RequestReviewCoroutine again. The launched coroutine lives in viewModelScope, but the
    // collect loop runs in the effect's scope and stops when the screen leaves composition.
    LaunchedEffect(onShowReview) {
        // The rating-count rule decides whether a review is requested at all; the answer comes
        // back through items.
        viewModel.viewModelScope.launch { viewModel.RequestReviewCoroutine() }
        viewModel.items.collect { request ->
            onShowReview(request)
        }
    }

    // These statuses are snapshot reads, so a grant recomposes the screen and restarts any effect
    // keyed on them.
    val contactsGranted = contactsPermission.status.isGranted
    val callLogGranted = callLogPermission.status.isGranted

    // Once both permissions are granted, start loading only the first time.
    LaunchedEffect(contactsGranted, callLogGranted) {
        // loaded is stored on the view model, so recomposition, a permission toggling back and
        // forth, or re-entering the screen with the same view model does not subscribe a second
        // time.
        if (contactsGranted && callLogGranted && !viewModel.loaded) {
            // The subscription runs in viewModelScope rather than in the effect's scope, so it is
            // not cancelled when these keys change.
            viewModel.viewModelScope.launch { subscribeAllCalls(viewModel) }
            viewModel.loaded = true
        }
    }

    // This and the support-app effect below hide and show the identification card. It is hidden once
    // identification is enabled, every required permission is granted and overlays are allowed. In
    // any other case this effect leaves it unchanged.
    LaunchedEffect(
        uiState.isIncomingCallIdentificationEnabled,
        multiplePermissionsState.allPermissionsGranted,
        uiState.canDrawOverlays,
    ) {
        // For example, with identification enabled, all permissions granted and canDrawOverlays
        // true, the card is hidden. If canDrawOverlays is false, nothing happens here and the
        // support-app effect may show it.
        if (
            uiState.isIncomingCallIdentificationEnabled &&
            multiplePermissionsState.allPermissionsGranted &&
            uiState.canDrawOverlays
        ) {
            viewModel.uiState.update { it.copy(incomingCallIdentificationPermissionsRequestVisible = false) }
        }
    }

    // This and the default-app effect below set defaultAppInactiveRequestVisible to opposite values. It becomes false when the
    // app is default and is also the default dialer, and true when it is default but not the
    // dialer. When the app is not default, neither effect touches it, so the previous value stays.
    LaunchedEffect(uiState.isDefaultApp, uiState.isDefaultDialer) {
        if (uiState.isDefaultApp && uiState.isDefaultDialer) {
            viewModel.uiState.update { it.copy(defaultAppInactiveRequestVisible = false) }
        }
    }

    val callPhoneGranted = callPhonePermission.status.isGranted

    // This pairs with the default-app effect below. defaultAppPermissionsRequestVisible becomes false only when the app is default and
    // CALL_PHONE is granted, and true when it is default but CALL_PHONE is missing.
    LaunchedEffect(uiState.isDefaultApp, callPhoneGranted) {
        // Either the app is not default or CALL_PHONE is missing, so the flag is left for the
        // default-app effect to set.
        if (!uiState.isDefaultApp || !callPhoneGranted) return@LaunchedEffect
        viewModel.uiState.update { it.copy(defaultAppPermissionsRequestVisible = false) }
    }

    // Only a support-type app shows the identification card, and only while identification is on but a
    // required permission or the overlay right is still missing.
    LaunchedEffect(
        uiState.isSupportApp,
        uiState.isIncomingCallIdentificationEnabled,
        multiplePermissionsState.allPermissionsGranted,
        uiState.canDrawOverlays,
    ) {
        // For example, a support app with identification on, all permissions granted but no
        // overlay right sets the flag to true. Once the overlay right is granted and read on
        // resume, the earlier effect clears it.
        if (
            uiState.isSupportApp &&
            uiState.isIncomingCallIdentificationEnabled &&
            (!multiplePermissionsState.allPermissionsGranted || !uiState.canDrawOverlays)
        ) {
            viewModel.uiState.update { it.copy(incomingCallIdentificationPermissionsRequestVisible = true) }
        }
    }

    // As the default app, flag whatever is still missing: the default dialer role or CALL_PHONE.
    LaunchedEffect(uiState.isDefaultApp, uiState.isDefaultDialer, callPhoneGranted) {
        // For example, a default app that is the default dialer but lacks CALL_PHONE only sets the
        // permissions card to true, while the effect above clears the inactive card. Each flag is
        // updated separately, so both can end up true.
        if (uiState.isDefaultApp) {
            if (!uiState.isDefaultDialer) {
                viewModel.uiState.update { it.copy(defaultAppInactiveRequestVisible = true) }
            }
            if (!callPhoneGranted) {
                viewModel.uiState.update { it.copy(defaultAppPermissionsRequestVisible = true) }
            }
        }
    }

    CallLogContent(
        hasContactsPermission = contactsGranted,
        hasCallLogPermission = callLogGranted,
        state = state,
        onPrivacyPolicyClick = onOpenDrawer,
        onDialClick = onDialClick,
        itemListener = remember(viewModel, onCallLogItemClick) {
            object : CallLogItemListener {
                override fun onCallLogItemClick(item: CallLogItem) {
                    onCallLogItemClick(item)
                }

                override fun onDownloadClick() {
                    // The download button fetches phone numbers in viewModelScope, so the fetch
                    // continues even if the screen recomposes or leaves composition.
                    viewModel.viewModelScope.launch { viewModel.FetchPhoneNumbersCoroutine() }
                }

                override fun onGrantApiConsentClick() {
                    // API consent is granted in viewModelScope as well. The result shows up only
                    // through uiState.
                    viewModel.viewModelScope.launch { viewModel.GrantApiConsentCoroutine() }
                }
            }
        },
        permissionRequestHandler = remember(contactsPermission, callLogPermission) {
            // Each button requests its own single permission. The granted status then flows back
            // through contactsGranted and callLogGranted.
            object : PermissionRequestHandler {
                override fun onRequestReadContactsPermissionClick() {
                    contactsPermission.launchPermissionRequest()
                }

                override fun onRequestReadCallLogPermissionClick() {
                    callLogPermission.launchPermissionRequest()
                }
            }
        },
        dataState = remember {
            // Remembered without keys, so the object made in the first composition is kept,
            // together with the listener and permission state it captured.
            object : CallLogDataState {
                override fun onActivateClick() {
                    // Activating the default-app card starts the default dialer flow through the
                    // settings listener.
                    settingsApplicationTypeRequestListener.onDefaultDialerClick()
                }

                override fun onGrantPermissionClick() {
                    // Requesting CALL_PHONE here feeds callPhoneGranted, which restarts both
                    // CALL_PHONE-keyed effects.
                    callPhonePermission.launchPermissionRequest()
                }
            }
        },
        permissionListener = remember(viewModel, settingsApplicationTypeRequestListener) {
            object : PermissionListener {
                override fun onCloseClick() {
                    // Disabling identification is stored asynchronously. The next resume reads
                    // isEnabled again from preferences.
                    viewModel.viewModelScope.launch { viewModel.DisableIdentificationCoroutine() }
                    // The card is hidden at once, without waiting for the preference to be stored.
                    viewModel.uiState.update { it.copy(incomingCallIdentificationPermissionsRequestVisible = false) }
                }

                override fun onActivateClick() {
                    // Activating the identification card hands off to the settings listener's
                    // identification flow.
                    settingsApplicationTypeRequestListener.onIncomingCallIdentificationClick()
                }
            }
        },
        modifier = Modifier.navigationBarsPadding(),
    )
}

/**
 * Top bar row with a 24 dp menu button and a title text 32 dp to its right. The screen wires the
 * click to onOpenDrawer. The icon has no content description.
 */
@Composable
fun PrivacyPolicyItem(
    onPrivacyPolicyClick: () -> Unit,
) {
    Column(modifier = Modifier.topBarPadding()) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(
                onClick = onPrivacyPolicyClick,
                modifier = Modifier.size(24.dp),
            ) {
                Icon(imageVector = Icons.Filled.Menu, contentDescription = null)
            }
            Spacer(modifier = Modifier.width(32.dp))
            val title = stringResource(R.string.privacy_policy_item_content_1_part_1_title)
            val colors = LocalMidaVanColors.current
            Text(
                text = title,
                color = colors.onPrimary,
                style = MaterialTheme.typography.h6,
            )
        }
    }
}

/**
 * Floating action button with a call icon. It calls onClick directly and has no content
 * description.
 */
@Composable
fun CallLogButton(onClick: () -> Unit) {
    FloatingActionButton(onClick = onClick) {
        Icon(imageVector = Icons.Filled.Call, contentDescription = null)
    }
}

/**
 * Picks what to draw from calls. The null check must come first, so the isEmpty call below can use
 * the smart-cast non-null list.
 */
@Composable
fun CallLogList(
    state: CallLogViewState,
    permissionListener: PermissionListener,
    dataState: CallLogDataState,
    itemListener: CallLogItemListener,
) {
    when {
        // A null list draws nothing, leaving the scaffold body blank.
        state.calls == null -> { /* nothing */ }
        // An empty list shows the empty state instead of the content, so the cards passed through
        // the listeners are not drawn.
        state.calls.isEmpty() -> EmptyCallLog()

        else -> ShowCallLogContent(
            state = state,
            permissionListener = permissionListener,
            dataState = dataState,
            itemListener = itemListener,
        )
    }
}
