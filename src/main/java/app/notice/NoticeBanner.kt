package app.notice

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

/**
 * A confirmation notice: the text, a button that confirms, and cancel, which like a tap outside
 * dismisses it.
 */
@Composable
fun NoticeBanner(
    text: AnnotatedString,
    buttonText: String,
    callbacks: NoticeCallbacks,
) {
    AlertDialog(
        onDismissRequest = callbacks::onDismiss,
        text = { Text(text) },
        confirmButton = {
            TextButton(onClick = callbacks::onConfirm) { Text(buttonText) }
        },
        dismissButton = {
            TextButton(onClick = callbacks::onDismiss) { Text(stringResource(android.R.string.cancel)) }
        },
    )
}
