package app.screens

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope

import com.midavan.R
import com.midavan.ui.wizard.setup.PermissionViewModel

import com.google.accompanist.insets.systemBarsPadding
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

import app.notice.ActionButton

import kotlinx.coroutines.launch

import settings.PermissionState

import theme.disclosureStyle

/**
 * Asks for READ_CONTACTS and moves on to the call log step either when the permission is granted
 * or when the user taps Not now, so both buttons lead to the same next screen.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ReadContactsScreen(navigateToReadCallLogSetup: () -> Unit) {
    // The state re-reads the permission status on recomposition, so a grant made through the
    // system dialog changes isGranted and restarts the effect below.
    val permissionState = rememberPermissionState(Manifest.permission.READ_CONTACTS)

    // Runs whenever the permission turns to granted, including after a request returns.
    LaunchedEffect(permissionState.status.isGranted) {
        if (permissionState.status.isGranted) navigateToReadCallLogSetup()
    }

    PermissionCard(
        icon = R.drawable.ic_read_contacts,
        title = stringResource(R.string.read_contacts_title),
        disclosure = AnnotatedString(stringResource(R.string.read_contacts_info)),
        agree = stringResource(R.string.agree),
        notNow = { navigateToReadCallLogSetup() },
        onAgree = {
            permissionState.launchPermissionRequest()
        },
        modifier = Modifier.systemBarsPadding(),
    )
}

/**
 * Offers the system screen for the draw-over-other-apps permission and calls onFinish once the
 * user comes back from it, whatever they chose there.
 */
@Composable
fun DrawOverlaysScreen(onFinish: () -> Unit) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The result callback ignores the result code and only calls onFinish, so returning from
    // settings always ends this step.
    val openAppSettingsAfter =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            coroutineScope.launch { onFinish() }
        }

    // Builds the overlay-permission intent for this app's package and falls back to onFinish
    // straight away when no activity on the device can handle it, so the flow never stalls on a
    // missing settings screen.
    fun request() {
        Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
            // A package URI such as package:com.example makes the settings screen open on this
            // app's entry instead of the full app list.
            data = Uri.fromParts("package", context.packageName, null)
            if (resolveActivity(context.packageManager) != null) {
                openAppSettingsAfter.launch(this)
            } else {
                onFinish()
            }
        }
    }

    PermissionCard(
        icon = R.drawable.ic_incomming_call,
        title = stringResource(R.string.draw_overlays_title),
        disclosure = AnnotatedString(stringResource(R.string.draw_overlays_info)),
        agree = stringResource(R.string.set),
        notNow = onFinish,
        onAgree = { request() },
        modifier = Modifier.systemBarsPadding(),
    )
}

/**
 * Shared layout for every permission step: a centred icon, title and disclosure text, then a row
 * with a Not now button and the caller's action button.
 */
@Composable
fun PermissionCard(
    @DrawableRes icon: Int,
    title: String,
    disclosure: AnnotatedString,
    agree: String,
    notNow: () -> Unit,
    onAgree: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This spacer and the one after the disclosure both weigh 1f, so they split the leftover
        // height equally and keep the text block vertically centred.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(id = icon),
            contentDescription = title,
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = title,
            style = MaterialTheme.typography.h6,
        )
        Spacer(modifier = Modifier.height(8.dp))
        val style = disclosureStyle(MaterialTheme.typography)
        Text(text = disclosure, style = style, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.weight(1f))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            OutlinedButton(onClick = notNow) {
                Text(
                    text = stringResource(R.string.not_now),
                )
            }
            // The weighted spacer takes the free width in the row, placing Not now and the action
            // button at opposite ends.
            Spacer(modifier = Modifier.weight(1f))
            // The action label is shown in upper case, while Not now keeps the casing of its
            // string resource.
            ActionButton(onAgree, agree.uppercase())
        }
    }
}

/**
 * Shows the API consent text, stores the consent when the user agrees, and uses navigateByStatus
 * to pick the phone-state setup or onFinish; Not now takes the same route without storing consent.
 */
@Composable
fun ApiConsentDisclosureScreen(
    navigateToReadPhoneStateSetup: () -> Unit,
    onFinish: () -> Unit,
    model: PermissionViewModel = hiltViewModel()
) {
    fun naxt() {
        navigateByStatus(model, navigateToReadPhoneStateSetup, onFinish)
    }

    // acceptApiConsent is launched on the view model scope and naxt runs right after without
    // waiting for it, so navigateByStatus reads the settings state as it stands at that moment.
    fun onAgree() {
        model.viewModelScope.launch {
            model.settings.acceptApiConsent()
        }
        naxt()
    }

    val boldPartStyle = SpanStyle(fontWeight = FontWeight.Bold)

    PermissionCard(
        icon = R.drawable.ic_api_consent_disclosure,
        title = stringResource(R.string.api_consent_disclosure_title),
        disclosure = buildAnnotatedString {
            // Each disclosure string is split on the splitter resource and its insert string is
            // bolded between the halves; for example, halves "You share " and " with us" around
            // insert "call data" read "You share call data with us" with only the insert bold.
            val splitter = stringResource(R.string.splitter)
            val parts = stringResource(R.string.api_consent_disclosure_info_1)
                .split(splitter)

            append(parts[0])
            withStyle(style = boldPartStyle) {
                append(stringResource(R.string.api_consent_disclosure_info_1_ins))
            }
            append(parts[1])
            // The space joins the end of the first sentence to the start of the second.
            append(" ")
            val parts2 = stringResource(R.string.api_consent_disclosure_info_2)
                .split(splitter)
            append(parts2[0])
            withStyle(style = boldPartStyle) {
                append(stringResource(R.string.api_consent_disclosure_info_2_ins))
            }
            append(parts2[1])
        },
        agree = stringResource(R.string.agree),
        notNow = { naxt() },
        onAgree = remember(model) { { onAgree() } },
        modifier = Modifier.systemBarsPadding(),
    )
}

/**
 * Asks for READ_PHONE_STATE, then finishes if the app can already draw overlays or routes to the
 * overlay setup if it cannot.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun DrawOverlaysOrCallPhone(
    navigateToDrawOverlaysSetup: () -> Unit,
    onFinish: () -> Unit,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val permissionState = rememberPermissionState(Manifest.permission.READ_PHONE_STATE)

    LaunchedEffect(permissionState.status.isGranted) {
        if (permissionState.status.isGranted) {
            // canDrawOverlays is read when the effect runs, so an overlay grant made earlier skips
            // the overlay step entirely.
            if (Settings.canDrawOverlays(context))
                onFinish()
            else
                navigateToDrawOverlaysSetup()
        }
    }

    PermissionCard(
        icon = R.drawable.ic_call_phone,
        title = stringResource(R.string.call_phone_title),
        disclosure = AnnotatedString(stringResource(R.string.call_phone_info)),
        agree = stringResource(R.string.agree),
        notNow = {
            coroutineScope.launch {
                if (Settings.canDrawOverlays(context))
                    onFinish()
                else
                    navigateToDrawOverlaysSetup()
            }
        },
        onAgree = {
            permissionState.launchPermissionRequest()
        },
        modifier = Modifier.systemBarsPadding(),
    )
}

/**
 * Asks for READ_CALL_LOG; both a grant and Not now hand the choice to navigateIfGranted, which
 * goes by the stored settings state, not by the runtime permission.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ReadCallLogScreen(
    navigateToApiConsentDisclosureSetup: () -> Unit,
    onFinish: () -> Unit,
    model: PermissionViewModel = hiltViewModel()
) {
    val permissionState = rememberPermissionState(Manifest.permission.READ_CALL_LOG)

    // As above, this runs when READ_CALL_LOG turns to granted.
    LaunchedEffect(permissionState.status.isGranted) {
        if (permissionState.status.isGranted)
            navigateIfGranted(model, navigateToApiConsentDisclosureSetup, onFinish)
    }

    PermissionCard(
        icon = R.drawable.ic_read_call_log,
        title = stringResource(R.string.read_call_log_title),
        disclosure = AnnotatedString(stringResource(R.string.read_call_log_info)),
        agree = stringResource(R.string.agree),
        notNow = {
            navigateIfGranted(model, navigateToApiConsentDisclosureSetup, onFinish)
        },
        onAgree = {
            permissionState.launchPermissionRequest()
        },
        modifier = Modifier.systemBarsPadding(),
    )
}

/**
 * NOT_REQUESTED and GRANTED both lead to onGranted; any other settings state leads to
 * onNotGranted.
 */
fun navigateIfGranted(
    model: PermissionViewModel,
    onGranted: () -> Unit,
    onNotGranted: () -> Unit,
) {
    when (model.settings.currentState()) {
        PermissionState.NOT_REQUESTED,
        PermissionState.GRANTED -> onGranted()

        else -> onNotGranted()
    }
}

/**
 * NOT_REQUESTED always opens setup; GRANTED opens setup only while shouldContinueSetup returns
 * true, else finishes; every other state finishes.
 */
fun navigateByStatus(
    model: PermissionViewModel,
    onSetup: () -> Unit,
    onFinish: () -> Unit
) {
    when (model.settings.currentState()) {
        PermissionState.NOT_REQUESTED -> onSetup()

        PermissionState.GRANTED ->
            if (model.settings.shouldContinueSetup())
                onSetup()
            else
                onFinish()

        else -> onFinish()
    }
}
