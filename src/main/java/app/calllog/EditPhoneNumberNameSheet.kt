/*
 * Lays out a body for editing a phone number's name: a short grey bar, a text field and a send
 * button, stacked, centred and padded so the column rises above the on-screen keyboard. The field
 * is controlled: it always shows viewState.editable and hands each change to onValueChange, so
 * typed text appears only once the caller feeds the new string back through the view state. The
 * button and the keyboard send action both hand the current editable text to onSubmitClick, and
 * both are gated by viewState.isValid().
 */
package app.calllog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.calllog.detail.CallLogDetailEditPhoneNumberNameViewState
import app.functions.OneArgFunction
import app.theme.AppColors
import app.theme.AppShapes
import com.midavan.R

@Composable
fun EditPhoneNumberNameSheet(
    viewState: CallLogDetailEditPhoneNumberNameViewState,
    onValueChange: OneArgFunction<String, Unit>,
    onSubmitClick: OneArgFunction<String, Unit>
) {
    Column(
        modifier = Modifier.padding(16.dp).imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Separator()
        Spacer(modifier = Modifier.height(24.dp))
        // hasName only chooses the placeholder text, and enabled only gates the keyboard send
        // action; the field itself is never disabled, so the user can keep typing while the name
        // is invalid.
        NameField(hasName = viewState.hasName, viewState.editable, enabled = viewState.isValid(),
            onValueChange = onValueChange, onSubmitClick = onSubmitClick)
        Spacer(modifier = Modifier.height(24.dp))
        // The lambda adapts onSubmitClick to the plain no-argument click the button takes, sending
        // the text held in the view state rather than anything read from the field.
        SubmitNameButton(onClick = { onSubmitClick.invoke(viewState.editable) },
            progress = viewState.progress, enabled = viewState.isValid())
    }
}

/**
 * Stacks the button and an animated progress overlay in one centred Box; the button's content and
 * the overlay's content both come from shared ButtonComposables lambdas.
 */
@Composable
private fun SubmitNameButton(onClick: () -> Unit, progress: Boolean, enabled: Boolean) {
    Box(contentAlignment = Alignment.Center) {
        // When disabled, only the fill changes, to the primary colour at 40% opacity, while the
        // content colour stays the same; progress does not disable the button, so only enabled
        // stops clicks.
        Button(
            onClick = { onClick.invoke() },
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppColors.primary,
                contentColor = AppColors.onPrimary,
                disabledBackgroundColor = AppColors.primary.copy(alpha = 0.4f),
                disabledContentColor = AppColors.onPrimary
            ),
            content = ButtonComposables.sendButtonLambda
        )
        // The overlay animates in while progress is true and out when it turns false, drawn over
        // the button in the same Box.
        AnimatedVisibility(visible = progress, content = ButtonComposables.animatedVisibilityLambda)
    }
}

/**
 * Draws a fixed 36 by 4 dp bar filled with medium grey in the small app shape; it takes no
 * parameters.
 */
@Composable
fun Separator() {
    Spacer(
        modifier = Modifier
            .size(36.dp, 4.dp)
            .background(
                color = AppColors.mediumGray,
                shape = AppShapes.small
            )
    )
}

@Composable
fun NameField(hasName: Boolean, editable: String, enabled: Boolean,
              onValueChange: OneArgFunction<String, Unit>,
              onSubmitClick: OneArgFunction<String, Unit>) {
    // The placeholder asks for a better name when hasName is true and for a name otherwise, at 70%
    // opacity; the keyboard capitalises sentences and shows a send key.
    OutlinedTextField(
        value = editable,
        onValueChange = { onValueChange.invoke(it) },
        modifier = Modifier.fillMaxWidth(),
        textStyle = MaterialTheme.typography.body1,
        placeholder = {
            Text(
                text = stringResource(if (hasName) R.string.suggest_better_name else R.string.suggest_name),
                modifier = Modifier.alpha(0.7f),
                style = MaterialTheme.typography.body1
            )
        },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Send
        ),
        // The send action only submits while the name is valid
        keyboardActions = KeyboardActions(onSend = { if (enabled) onSubmitClick.invoke(editable) }),
        shape = RoundedCornerShape(12.dp),
        colors = TextFieldDefaults.outlinedTextFieldColors(unfocusedBorderColor = AppColors.fieldBorder)
    )
}
