/*
 * Shows a setup screen that asks the user to make the app the default dialer, and calls
 * onDefaultAppSet only once that role is confirmed. DefaultAppSetupScreen logs recompositions and
 * passes system-bar padding to DefaultAppSetupContent, which lays out an image, a title,
 * instruction text with bold parts, and a button. The button starts the intent from
 * createDefaultDialerIntent through an activity-result launcher. When that activity returns, the
 * result code is ignored and isDefaultDialer is checked again instead.
 */
package app.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.notice.ActionButton
import app.theme.bodyStyle
import com.midavan.R
import com.google.accompanist.insets.systemBarsPadding
import extension.createDefaultDialerIntent
import extension.isDefaultDialer

@Composable
fun DefaultAppSetupScreen(
    onDefaultAppSet: () -> Unit
) {
    DefaultAppSetupRecompositionLogger()
    DefaultAppSetupContent(
        onDefaultAppSet = onDefaultAppSet,
        modifier = Modifier.systemBarsPadding()
    )
}

@Composable
fun DefaultAppSetupContent(
    onDefaultAppSet: () -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    // rememberLauncherForActivityResult keeps this registration across recompositions. If the user
    // declines, nothing is called and the screen stays, so the button can be pressed again.
    val callLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // Only continue once the app has actually become the default dialer
        if (context.isDefaultDialer()) {
            onDefaultAppSet.invoke()
        }
    }

    Column(
        modifier = modifier
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(1f))

        Image(
            painter = painterResource(R.drawable.ic_default_app),
            contentDescription = stringResource(R.string.default_application)
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = stringResource(R.string.default_app_title),
            style = MaterialTheme.typography.h6
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The description resource must contain the splitter text exactly twice, because
        // strings[0], strings[1] and strings[2] are read below. For example, with splitter S, "A S
        // B S C" splits into A, B and C. With fewer splitters the indexing throws
        // IndexOutOfBoundsException, and any parts beyond the third are dropped.
        val descriptionSplitter = stringResource(R.string.splitter)
        val strings =
            stringResource(R.string.default_app_setup_description).split(descriptionSplitter)

        // The text is assembled as part 0, bold insert 1, part 1, bold insert 2, part 2, so each
        // bold insert lands where a splitter was.
        val description = buildAnnotatedString {
            append(strings[0])
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(stringResource(R.string.default_app_setup_description_ins_1))
            }
            append(strings[1])
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(stringResource(R.string.default_app_setup_description_ins_2))
            }
            append(strings[2])
        }

        Text(
            text = description,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyStyle
        )

        Spacer(modifier = Modifier.weight(1f))

        // uppercase() is locale-invariant, so the label is capitalised the same way on every
        // device locale.
        ActionButton(
            onClick = { callLauncher.launch(context.createDefaultDialerIntent()) },
            text = stringResource(R.string.set).uppercase()
        )
    }
}
