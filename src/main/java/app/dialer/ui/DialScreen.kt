/*
 * Builds a Compose dial screen. DialScreen reads uiState from DialViewModel, wraps the key,
 * delete, suggestion and call clicks in handlers, and passes state and handlers to DialContent,
 * which layers a suggestion list under a bottom-aligned dialpad. The key and delete handlers
 * request focus, report the key to the caller, edit viewModel.searchTerms, then call
 * loadSuggestions, so suggestions reload after every edit. A call reaches startCallListener only
 * when CALL_PHONE is already granted; otherwise the tap launches a permission request and no call
 * starts from that tap. AddContactButton is a clickable row with a circular icon and a label.
 */
package app.dialer.ui

import android.media.ToneGenerator
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import timber.log.Timber
import com.midavan.R
import com.midavan.ui.dial.DialViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import dial.DialSuggestion
import app.model.DialKey
import app.theme.itemText
import theme.LocalAppColors

/**
 * Holds no state of its own and only forwards values and callbacks. Inside the Box the dialpad is
 * declared after the suggestions, so it draws on top of them.
 */
@Composable
internal fun DialContent(
    showHeader: Boolean,
    searchTerms: String,
    onSearchChange: (String) -> Unit,
    focusRequester: FocusRequester,
    showKeyboard: Boolean,
    items: List<DialSuggestion>,
    onItemClick: (DialSuggestion) -> Unit,
    onKeyClick: (DialKey, String?) -> Unit,
    onSymbolClick: (String) -> Unit,
    onDeleteClick: () -> Unit,
    onDeleteLongClick: () -> Unit,
    onShowKeyboardClick: () -> Unit,
    onHideKeyboardClick: () -> Unit,
    onAddContactClick: () -> Unit,
    modifier: Modifier
) {
    Box(modifier = modifier.fillMaxSize()) {
        // Suggestions area, faded in and out depending on whether there is anything to show
        Crossfade(targetState = items.isEmpty() && searchTerms.length == 0) { isEmpty ->
            Crossfade(targetState = isEmpty) { hideSuggestions ->
                if (!hideSuggestions) {
                    // Scrolling the suggestions calls onHideKeyboardClick, so a scroll hides the
                    // keyboard.
                    SuggestionList(
                        showHeader = showHeader,
                        suggestions = items,
                        onSuggestionClick = onItemClick,
                        onAddContactClick = onAddContactClick,
                        onScroll = onHideKeyboardClick
                    )
                }
            }
        }

        // Dialpad layout
        DialerScreenContent(
            input = searchTerms,
            onInputChange = onSearchChange,
            focusRequester = focusRequester,
            showKeypad = showKeyboard,
            dialListener = onKeyClick,
            onStartCallClick = onSymbolClick,
            onDeleteClick = onDeleteClick,
            onDeleteLongClick = onDeleteLongClick,
            onShowKeyboardClick = onShowKeyboardClick,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

/**
 * Collects uiState, builds the click handlers and passes them with the state into DialContent.
 */
@OptIn(ExperimentalPermissionsApi::class)
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@Composable
fun DialScreen(
    viewModel: DialViewModel,
    showHeader: Boolean,
    onDialButtonClick: (dialKeyCode: DialKey) -> Unit,
    startCallListener: (String) -> Unit,
    onAddContactClick : () -> Unit
) {

    // SideEffect runs after each successful recomposition, so this logs once per recomposition.
    SideEffect {
        Timber.d("DialScreen Recomposition")
    }

    val uiState by viewModel.uiState.collectAsState()
    // remember keeps one FocusRequester across recompositions, so the handlers and the dialpad
    // share the same instance.
    val focusRequester = remember { FocusRequester() }

    // Each entry is the key symbol plus the search term in upper and then lower case. For a key
    // with symbol 2 and term "abc", the entry is "2ABCabc"; a null term leaves just the symbol.
    // The running tone is stopped before a new 200 ms beep starts, so fast presses don't stack.
    val handleDialpadKeyClick = { dialKeyCode: DialKey, searchTerm: String? ->
        focusRequester.requestFocus()
        onDialButtonClick(dialKeyCode)
        viewModel.searchTerms.add("${dialKeyCode.symbol}${searchTerm.orEmpty().uppercase()}${searchTerm.orEmpty().lowercase()}")
        // short feedback beep for the pressed key
        viewModel.audioPlayer.toneGenerator.stopTone()
        viewModel.audioPlayer.toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 200)
        viewModel.loadSuggestions()
    }
    // The isNotEmpty check lets delete on an empty list still report the key and reload
    // suggestions without throwing.
    val handleDialpadDelete = {
        focusRequester.requestFocus()
        onDialButtonClick(DialKey.KEY_CODE_DEL)
        if(viewModel.searchTerms.isNotEmpty()) viewModel.searchTerms.removeLast()
        viewModel.loadSuggestions()
    }

    // Tracks the CALL_PHONE grant. Its status is read when a handler runs, not when it is built.
    val permissionHandler = rememberPermissionState("android.permission.CALL_PHONE")

    // Calls the suggestion's phoneNumber only if the permission is granted; otherwise it asks for
    // it.
    val handleDialpadItemClick: (DialSuggestion) -> Unit = { suggestion ->
        if(permissionHandler.status.isGranted) {
            startCallListener(suggestion.phoneNumber)
        } else {
            permissionHandler.launchPermissionRequest()
        }
    }

    // Same permission gate, for a number passed up from the dialpad's start-call button.
    val symbolClick: (String) -> Unit = { phoneNumber ->
        if(permissionHandler.status.isGranted) {
            startCallListener(phoneNumber)
        } else {
            permissionHandler.launchPermissionRequest()
        }
    }
    val searchValue = uiState.input
    val shouldShowKeyboard = uiState.showKeyboard
    val suggestions = uiState.suggestions
    // Typed text goes straight to setSearchQuery and does not pass through the searchTerms list
    // used by key presses.
    DialContent(
        modifier = Modifier.statusBarsPadding().navigationBarsPadding(),
        showHeader = showHeader,
        searchTerms = searchValue,
        onSearchChange = viewModel::setSearchQuery,
        focusRequester = focusRequester,
        showKeyboard = shouldShowKeyboard,
        items = suggestions,
        onItemClick = handleDialpadItemClick,
        onKeyClick = handleDialpadKeyClick,
        onSymbolClick = symbolClick,
        onDeleteClick = handleDialpadDelete,
        onDeleteLongClick = viewModel::onDeleteLongClick,
        onShowKeyboardClick = viewModel::onShowKeyboardClick,
        onHideKeyboardClick = viewModel::onHideKeyboardClick,
        onAddContactClick = onAddContactClick
        )
}

/**
 * padding comes before clickable, so the click area covers only the content inside the padding.
 */
@Composable
fun AddContactButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .background(LocalAppColors.current.iconBackground, CircleShape)
                .size(32.dp),
            contentAlignment = Alignment.Center
        ) {
            // The icon's contentDescription uses the same string as the visible label.
            Icon(
                painter = painterResource(R.drawable.ic_add_24),
                contentDescription = stringResource(R.string.create_contact),
                modifier = Modifier.size(20.dp),
                tint = LocalAppColors.current.iconTint
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = stringResource(R.string.create_contact),
            style = MaterialTheme.typography.itemText.copy(fontWeight = FontWeight.Medium)
        )
    }
}
