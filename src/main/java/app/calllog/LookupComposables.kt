/*
 * Builds an input panel with a drag handle bar, a multi-line text field and a submit button that
 * can show a progress overlay. LookupScreen reads everything from a CallLogDetailRatingViewState
 * and passes edits and submissions back through its two callbacks, so the caller owns the text and
 * must feed it back in a new view state. A submission can come from the button or from the
 * keyboard's Send action. Both are gated by viewState.isValid() and send the current editable
 * text.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.calllog.detail.CallLogDetailRatingViewState
import app.theme.MidaVanShapes
import app.theme.LocalColors

@Composable
fun LookupScreen(viewState: CallLogDetailRatingViewState,
                 onValueChange: (String) -> Unit,
                 onSubmitClick: (String) -> Unit) {
    Column(
        modifier = Modifier.padding(16.dp).imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DragHandle()
        Spacer(modifier = Modifier.height(24.dp))
        // isValid() is evaluated here and again for the button, so both submit paths agree for the
        // same view state.
        SearchField(
            value = viewState.editable,
            isValid = viewState.isValid(),
            error = viewState.error,
            onValueChange = onValueChange,
            onSubmitClick = onSubmitClick
        )
        Spacer(modifier = Modifier.height(24.dp))
        // remember is keyed on the whole view state, so each new state yields a fresh click lambda
        // that captures the latest editable text. Without that key, the button would keep
        // submitting text from an earlier state.
        SubmitButton(
            onClick = remember(onSubmitClick, viewState) {
                  { onSubmitClick(viewState.editable) }
            },
            showProgress = viewState.progress,
            enabled = viewState.isValid()
        )
    }
}

@Composable
fun SubmitButton(onClick: () -> Unit, showProgress: Boolean, enabled: Boolean) {
    val backgroundColor = LocalColors.current.purple
    // Center alignment in a Box stacks the progress indicator on top of the button instead of
    // beside it.
    Box(contentAlignment = Alignment.Center) {
        Button(
            onClick = onClick,
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor,
                contentColor = LocalColors.current.white,
                disabledBackgroundColor = backgroundColor.copy(0.4f),
                disabledContentColor = LocalColors.current.white
            ),
            content = RatingComposables.sendButtonContent
        )
        // Progress visibility does not depend on enabled, so the button stays clickable while
        // progress shows unless the state is also invalid.
        AnimatedVisibility(visible = showProgress, content = RatingComposables.progressIndicatorContent)
    }
}

@Composable
fun DragHandle() {
    Spacer(modifier = Modifier
        .size(
            width = 36.dp,
            height = 4.dp
        )
        .background(color = LocalColors.current.mediumGray,
            shape = MidaVanShapes.shapes.small)
    )
}
@Composable
fun SearchField(value: String, isValid: Boolean, error: String?, onValueChange: (String) -> Unit, onSubmitClick: (String) -> Unit) {
    Column {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = MaterialTheme.typography.body1,
            placeholder = RatingComposables.phoneRatingHintContent,
            isError = error != null,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Send
            ),
            keyboardActions = remember(isValid, onSubmitClick, value)  {  KeyboardActions(onSend = {
                if (isValid) {
                    // Send from the keyboard does nothing while the input is invalid, matching the
                    // disabled button. value is a remember key, so the captured text is current.
                    onSubmitClick(value)
                }
            })},
            singleLine = false,
            shape = RoundedCornerShape(12),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                unfocusedBorderColor = LocalColors.current.lightGray
            )
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The empty-string fallback covers the exit animation, when error is already null but the
        // caption is still composed while it fades out.
        AnimatedVisibility(visible = error != null) {
            Text(
                text = error ?: "",
                color = LocalColors.current.error,
                style = MaterialTheme.typography.caption
            )
        }
    }
}
