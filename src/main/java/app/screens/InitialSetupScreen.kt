/*
 * Builds the initial setup screen, where the user picks between a support mode and a
 * default-application mode and confirms with a button. SetupContent owns all screen state as
 * remembered MutableState flags and builds every callback. SetupLayout, SupportAppCard, AppTypeRow
 * and SetButton only read those flags and pass events back up. The selection callbacks keep the
 * two mode flags mutually exclusive. The confirm callback stores the choice through the view model
 * and then hands control to the caller's navigation callback.
 */
package app.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.model.ApplicationType
import app.notice.ActionButton
import app.notice.toggleSwitch
import app.theme.LocalMidaVanColors
import app.theme.magenta
import app.theme.titleStyle
import com.midavan.R
import com.midavan.ui.wizard.setup.AppTypeSelectViewModel
import com.google.accompanist.insets.navigationBarsPadding
import kotlinx.coroutines.launch

/**
 * Ekran konfiguracji początkowej aplikacji.
 * Pozwala wybrać tryb pracy aplikacji i skonfigurować podstawowe ustawienia.
 *
 * @param onDefaultAppClick Callback wywoływany po wybraniu trybu domyślnej aplikacji
 * @param onSupportAppClick Callback wywoływany po wybraniu trybu wspomagającego
 */
@Composable
fun SetupContent(
    onDefaultAppClick: () -> Unit,
    onSupportAppClick: () -> Unit,
    onShowToast: (Int) -> Unit,
    viewModel: AppTypeSelectViewModel = hiltViewModel(),
) {
    // Runs after every successful composition of SetupContent, so each recomposition is logged
    // through RecompositionTracer.
    SideEffect(RecompositionTracer)

    // Starts true and none of these callbacks change it; it is passed as the enabled state of the
    // confirm button.
    val isButtonActive = remember { mutableStateOf(true) }
    // The screen starts with support mode chosen and incoming call identification on, while the
    // default flag starts false, so exactly one mode flag is true from the first frame.
    val isSupportAppSelected = remember { mutableStateOf(true) }
    val isIncomingCallSelected = remember { mutableStateOf(true) }
    val isDefaultAppSelected = remember { mutableStateOf(false) }

    // Keyed only on the navigation callbacks; the flags are read through their State objects at
    // click time, so the lambda sees current values without being recreated.
    val onButtonClick = remember(onDefaultAppClick, onSupportAppClick) {
        { applicationType: ApplicationType ->
            viewModel.viewModelScope.launch {
                // Storing the choice is launched on the view model's scope, and the navigation
                // callbacks below run as soon as launch returns, without waiting for this
                // coroutine to finish.
                viewModel.setApplicationType(applicationType)
            }
            // Only non-DEFAULT types also store the incoming call setting; choosing DEFAULT leaves
            // it untouched.
            when (applicationType) {
                ApplicationType.DEFAULT -> onDefaultAppClick()
                else -> {
                    // Read before launching, so the coroutine stores the switch value as it was at
                    // the click, e.g. false if the user turned the switch off before pressing the
                    // button.
                    val isIncomingCallEnabled = isIncomingCallSelected.value
                    viewModel.viewModelScope.launch {
                        viewModel.setIncomingCallIdentificationEnabled(isIncomingCallEnabled)
                    }
                    onSupportAppClick()
                }
            }
        }
    }

    // A false value is ignored, so turning off the checked support switch keeps support selected;
    // the only way out of support mode is selecting default mode, which keeps exactly one mode
    // flag true.
    val onSupportAppSelected = remember(isSupportAppSelected, isDefaultAppSelected) {
        { selected: Boolean ->
            if(selected) {
                isSupportAppSelected.value = true
                isDefaultAppSelected.value = false
            }
        }
    }

    // Mirrors the support handler: selecting default clears support, and a false value is ignored.
    val onDefaultAppSelected = remember(isDefaultAppSelected, isSupportAppSelected) {
        { selected: Boolean ->
            if(selected) {
                isDefaultAppSelected.value = true
                isSupportAppSelected.value = false
            }
        }
    }

    // Stores the switch value as given; the flag keeps its value while the support card hides the
    // switch.
    val onIncomingCallToggle = remember(isIncomingCallSelected) {
        { enabled: Boolean ->
            isIncomingCallSelected.value = enabled
        }
    }

    // Passes the state objects rather than their values, so each child reads .value during its own
    // composition.
    SetupLayout(
        onButtonClick = onButtonClick,
        onShowToast = onShowToast,
        isButtonActive = isButtonActive,
        isSupportAppSelected = isSupportAppSelected,
        isIncomingCallSelected = isIncomingCallSelected,
        isDefaultAppSelected = isDefaultAppSelected,
        onSupportAppSelected = onSupportAppSelected,
        onIncomingCallToggle = onIncomingCallToggle,
        onDefaultAppSelected = onDefaultAppSelected,
        modifier = Modifier.navigationBarsPadding()
    )

}

/**
 * Maps the mode flags to an ApplicationType at click time: DEFAULT when the default flag is true,
 * otherwise SUPPORT, including when both flags are false. Taps on the disabled button show the
 * setup_error string through onShowToast.
 */
@Composable
fun SetButton(
    isDefaultAppSelected: MutableState<Boolean>,
    isSupportAppSelected: MutableState<Boolean>,
    isButtonActive: MutableState<Boolean>,
    onButtonClick: (ApplicationType) -> Unit,
    onShowToast: (Int) -> Unit
) {

    ActionButton(
        text = stringResource(R.string.set).uppercase(),
        onClick = remember(isDefaultAppSelected, isSupportAppSelected, onButtonClick) {
            {
                onButtonClick(
                    if(isDefaultAppSelected.value) ApplicationType.DEFAULT
                    else if(isSupportAppSelected.value) ApplicationType.SUPPORT
                    else ApplicationType.SUPPORT
                )
            }
        },
        enabled = isButtonActive,
        onDisabledClick = remember(onShowToast) { { onShowToast(R.string.setup_error) } },
    )
}

/**
 * Renders the default-application option: the label turns primary when selected and gray
 * otherwise, and the info content below expands only while the flag is true. Switch changes go
 * straight to onSelect, which decides whether the flag actually changes.
 */
@Composable
fun AppTypeRow(
    isSelected: MutableState<Boolean>,
    onSelect: (Boolean) -> Unit,
) {
    val colors = LocalMidaVanColors.current
    Surface(
        color = colors.background,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val textColor = if (isSelected.value) {
                    LocalMidaVanColors.current.primary
                } else {
                    LocalMidaVanColors.current.gray
                }
                Text(
                    text = stringResource(R.string.default_application),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = textColor,
                    style = MaterialTheme.typography.h6
                )

                toggleSwitch(
                    checked = isSelected.value,
                    onCheckedChange = onSelect,
                    modifier = Modifier.padding(end = 8.dp)
                )
            }

            AnimatedVisibility(visible = isSelected.value) {
                DefaultApplicationInfoContent()
            }
        }
    }
}

/**
 * Lays the screen out as a header, a scrolling options area and a confirm button; it holds no
 * state and only wires the given flags and callbacks into its children.
 */
@Composable
fun SetupLayout(
    onButtonClick: (ApplicationType) -> Unit,
    onShowToast: (Int) -> Unit,
    isButtonActive: MutableState<Boolean>,
    isSupportAppSelected: MutableState<Boolean>,
    isIncomingCallSelected: MutableState<Boolean>,
    isDefaultAppSelected: MutableState<Boolean>,
    onSupportAppSelected: (Boolean) -> Unit,
    onIncomingCallToggle: (Boolean) -> Unit,
    onDefaultAppSelected: (Boolean) -> Unit,
    modifier: Modifier
) {
    // The weight on the inner options column gives it the height the header and button leave free,
    // so the button stays at the bottom and only the options scroll.
    Column(
        modifier = modifier.padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Headline
        Box {
            // The Text is the later child of the Box, so it is drawn on top of this background
            // image.
            Image(
                painter = painterResource(R.drawable.bg_initial_setup),
                contentDescription = stringResource(R.string.background),
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillHeight
            )
            Text(
                text = stringResource(R.string.initial_setup_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 64.dp, end = 24.dp, bottom = 16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleStyle()
            )
        }

        // Scrollable options
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            SupportAppCard(
                isSupportAppSelected = isSupportAppSelected,
                isIncomingCallSelected = isIncomingCallSelected,
                onSupportAppSelected = onSupportAppSelected,
                onIncomingCallToggle = onIncomingCallToggle,
            )
            Spacer(Modifier.height(16.dp))
            AppTypeRow(
                isSelected = isDefaultAppSelected,
                onSelect = onDefaultAppSelected
            )
        }

        // Button at the bottom
        SetButton(
            isDefaultAppSelected = isDefaultAppSelected,
            isSupportAppSelected = isSupportAppSelected,
            isButtonActive = isButtonActive,
            onButtonClick = onButtonClick,
            onShowToast = onShowToast
        )
    }
}

/**
 * Renders the support-mode option on a magenta surface; the incoming call switch is shown only
 * while support mode is selected.
 */
@Composable
fun SupportAppCard(
    isSupportAppSelected: MutableState<Boolean>,
    isIncomingCallSelected: MutableState<Boolean>,
    onSupportAppSelected: (Boolean) -> Unit,
    onIncomingCallToggle: (Boolean) -> Unit,
) {

    Surface(
        color = magenta,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            val modifier = Modifier.padding(end = 8.dp)
            Row (
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ){
                val textColor = if (isSupportAppSelected.value) {
                    LocalMidaVanColors.current.primary
                } else {
                    LocalMidaVanColors.current.gray
                }
                Text(
                    text = stringResource(R.string.support_application),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = textColor,
                    style = MaterialTheme.typography.h6
                )

                toggleSwitch(
                    checked = isSupportAppSelected.value,
                    onCheckedChange = onSupportAppSelected,
                    modifier = modifier
                )
            }

            // Hidden once default mode is chosen; onButtonClick then skips storing the incoming
            // call setting because the type is DEFAULT.
            AnimatedVisibility(visible = isSupportAppSelected.value) {
                IncomingCallToggleContent(
                    enabled = isIncomingCallSelected,
                    onToggle = onIncomingCallToggle,
                )
            }
        }
    }
}
