/*
 * Draws a consent screen with a header, a scrolling list of expandable policy entries, a notice
 * with two tappable links, and a confirm button. privacyPolicyScreen builds one listener that the
 * layout functions call for every user action. Item taps rewrite the item list held in the view
 * model's policyItems, and link and confirm taps are passed on to the caller's callbacks. The
 * layout redraws from each value that policyItemsState emits, so the list on screen changes only
 * through the view model.
 */
package app.privacy

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.midavan.R
import com.midavan.ui.wizard.privacypolicy.PrivacyPolicyViewModel
import app.notice.ActionButton
import app.theme.LocalMidaVanColors
import app.theme.body
import app.theme.itemSubtitle
import app.theme.itemTitle
import app.theme.screenTitle
import kotlinx.coroutines.flow.update

@Composable
internal fun privacyPolicyScreen(
    onContinueClick: () -> Unit,
    onShowWebView: (String) -> Unit,
    model: PrivacyPolicyViewModel = hiltViewModel()
) {
    // Keyed on the model and both callbacks, so the listener is rebuilt when any of them changes;
    // otherwise it would keep calling stale lambdas after the caller passes new ones.
    val listener = remember(model, onContinueClick, onShowWebView) {
        object : PrivacyPolicyListener {
            /**
             * The list is rebuilt and every element equal to the clicked item gets its isExpanded
             * flag flipped, for example from collapsed to expanded; all other elements are kept as
             * they are. update runs the transform as an atomic read-modify-write on the flow's
             * current value.
             */
            override fun onItemClick(item: PrivacyPolicyBaseItem) {
                // Toggles the expanded state of the clicked item
                model.policyItems.update { viewState ->
                    val items = viewState.items.map {
                        // The copy is made from the clicked item but negates it.isExpanded; the
                        // two are equal at this point, so either value gives the same result.
                        if (item == it) {
                            // There is no else branch, so a new kind of base item needs a case
                            // here and another in expandableItem.
                            when (item) {
                                is PrivacyPolicyItemUiModel -> item.copy(isExpanded = !it.isExpanded)
                                is PrivacyPolicySectionItemUiModel -> item.copy(isExpanded = !it.isExpanded)
                            }
                        } else {
                            it
                        }
                    }

                    // The whole view state is replaced with the mapped list, which gives the flow
                    // a new value to emit.
                    PrivacyPolicyViewState(items)
                }
            }

            override fun onConfirmClick() {
                onContinueClick()
            }

            override fun onTermsAndConditionsClick() {
                // The link target comes from the view model, not from the annotation text in
                // warningText.
                onShowWebView(model.termsAndConditionsUrl)
            }

            override fun onPrivacyPolicyClick() {
                onShowWebView(model.privacyPolicyUrl)
            }
        }
    }

    // collectAsState subscribes while this composable is shown, and each new value recomposes
    // content.
    content(model.policyItemsState.collectAsState(), listener)
}

@Composable
fun content(
    state: State<PrivacyPolicyViewState>,
    listener: PrivacyPolicyListener,
) {
    // From top to bottom: the header, the list taking the leftover height, then the notice and the
    // button, which stay fixed at the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title is drawn over the cropped background image.
        Box {
            Image(
                painterResource(id = R.drawable.bg_initial_setup),
                contentDescription = stringResource(id = R.string.background),
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )

            Text(
                text = stringResource(id = R.string.privacy_policy_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 64.dp, end = 24.dp, bottom = 24.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.screenTitle,
            )
        }

        val viewState = state.value
        // weight(1f) sizes the list to the space between the header and the bottom controls, so a
        // long list scrolls instead of pushing the button off screen.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 8.dp),
        ) {
            items(viewState.items) { item ->
                expandableItem(item, listener::onItemClick)
            }
        }

        warningText(
            onTermsClick = listener::onTermsAndConditionsClick,
            onPrivacyClick = listener::onPrivacyPolicyClick,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        Spacer(modifier = Modifier.size(16.dp))
        privacyPolicyButton(onClick = listener::onConfirmClick)
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
fun warningText(
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalMidaVanColors.current
    Card(
        modifier = modifier,
        backgroundColor = colors.surface,
        elevation = 0.dp,
    ) {
        Row(modifier = Modifier.padding(8.dp)) {
            Icon(
                painter = painterResource(id = R.drawable.ic_privacy_tip_24),
                contentDescription = null,
                tint = colors.accent,
            )

            Spacer(modifier = Modifier.size(8.dp))

            // The warning text must contain the splitter at least twice. The three pieces around
            // the splitters go before, between and after the two links. With fewer than two
            // splitters, text[1] or text[2] throws; pieces after a third splitter are dropped.
            val splitter = stringResource(id = R.string.splitter)
            val text = stringResource(id = R.string.privacy_policy_warning).split(splitter)
            // The result is built as: piece 0, the terms link, piece 1, the privacy link, piece 2.
            val annotatedString = buildAnnotatedString {
                append(text[0])
                // Only the tag is checked when the text is tapped; the annotation's string value
                // is never read.
                pushStringAnnotation(TERMS_TAG, "terms and conditions url")
                withStyle(style = SpanStyle(color = colors.primary)) {
                    append(stringResource(R.string.privacy_policy_warning_ins_1))
                }
                // pop closes the annotation so that the plain text after it has no tag and does
                // not respond to taps.
                pop()
                append(text[1])
                pushStringAnnotation(PRIVACY_TAG, "privacy policy url")
                withStyle(style = SpanStyle(color = colors.primary)) {
                    append(stringResource(R.string.privacy_policy_warning_ins_2))
                }
                pop()
                append(text[2])
            }

            // The tap handler receives a character offset, and the annotations covering that
            // single offset are looked up.
            ClickableText(
                text = annotatedString,
                style = MaterialTheme.typography.body.copy(fontWeight = FontWeight.SemiBold),
            ) { offset ->
                annotatedString.getStringAnnotations(offset, offset).firstOrNull().let {
                    // A tap outside both links finds no annotation, so the tag is null and nothing
                    // happens.
                    when (it?.tag) {
                        TERMS_TAG -> onTermsClick()
                        PRIVACY_TAG -> onPrivacyClick()
                        else -> Unit
                    }
                }
            }
        }
    }
}

/**
 * The whole block, body included, is clickable. When the item is expanded, the title and arrow
 * turn the primary color and the arrow is turned upside down.
 */
@Composable
fun expandableItem(item: PrivacyPolicyBaseItem, onItemClick: (PrivacyPolicyBaseItem) -> Unit) {
    val colors = LocalMidaVanColors.current

    Column(
        modifier = Modifier
            .clickable(onClick = { onItemClick(item) })
            .padding(horizontal = 16.dp, vertical = 16.dp),
    ) {

        Row(verticalAlignment = Alignment.CenterVertically) {

            Text(
                text = stringResource(id = item.titleTextRes),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                color = if (item.isExpanded) colors.primary else colors.onSurface,
                style = MaterialTheme.typography.itemTitle,
            )

            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_down_24),
                contentDescription = null,
                modifier = Modifier.rotate(if (item.isExpanded) 180f else 0f),
                tint = if (item.isExpanded) colors.primary else colors.onSurface,
            )
        }

        // The body fades in or out with isExpanded. PrivacyPolicyItemUiModel shows one text block;
        // PrivacyPolicySectionItemUiModel shows two subtitle and text pairs.
        AnimatedVisibility(visible = item.isExpanded) {
            when (item) {
                is PrivacyPolicyItemUiModel -> sectionTitle(item)
                is PrivacyPolicySectionItemUiModel -> policyDetails(item)
            }
        }
    }
}

/**
 * Shows the item's single content string 12dp below its title row.
 */
@Composable
fun sectionTitle(item: PrivacyPolicyItemUiModel) {
    val colors = LocalMidaVanColors.current
    Text(
        text = stringResource(id = item.contentTextRes),
        modifier = Modifier.padding(top = 12.dp),
        color = colors.onSurface,
        style = MaterialTheme.typography.body,
    )
}

/**
 * Shows two bold subtitles, each followed by its text, with 12dp gaps before and between all four
 * blocks.
 */
@Composable
fun policyDetails(item: PrivacyPolicySectionItemUiModel) {
    val colors = LocalMidaVanColors.current
    Column {
        Spacer(modifier = Modifier.size(12.dp))

        Text(
            text = stringResource(item.subtitleTextRes1),
            color = colors.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.itemSubtitle,
        )

        Spacer(modifier = Modifier.size(12.dp))

        Text(
            text = stringResource(item.contentTextRes1),
            color = colors.onSurface,
            style = MaterialTheme.typography.body,
        )

        Spacer(modifier = Modifier.size(12.dp))

        Text(
            text = stringResource(item.subtitleTextRes2),
            color = colors.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.itemSubtitle,
        )

        Spacer(modifier = Modifier.size(12.dp))

        Text(
            text = stringResource(item.contentTextRes2),
            color = colors.onSurface,
            style = MaterialTheme.typography.body,
        )
    }
}

@Composable
fun privacyPolicyButton(onClick: () -> Unit) {
    // The label is uppercased with String.uppercase, which does not depend on the device locale.
    ActionButton(
        onClick = onClick,
        text = stringResource(id = R.string.privacy_policy_button).uppercase(),
    )
}

/**
 * Both tags only need to differ from each other and match between pushStringAnnotation and the tap
 * handler.
 */
private const val TERMS_TAG = "terms_tag"
private const val PRIVACY_TAG = "privacy_tag"
