/*
 * Builds the About screen: a scaffold with a top bar, an info card, a card of four action rows and
 * the version text at the bottom. showAboutScreen is the entry point. It builds one SupportActions
 * object and passes it down through showAboutScaffold and logoAndItems to showActions, where each
 * row's click calls one of its methods. The web and email actions read values from the view model
 * and hand them to caller callbacks, while rate and share start Android intents directly from the
 * composition's context.
 */
package app.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.midavan.R
import com.midavan.ui.about.AboutViewModel
import com.google.accompanist.insets.navigationBarsPadding
import app.drawer.topBar
import app.theme.LocalAppColors
import app.theme.aboutBody
import app.theme.aboutTitle

/**
 * One clickable row: a tinted icon, a 16dp gap and a label. The icon has no content description
 * because the label text already names the action, and the caller's modifier gets 2dp of extra
 * horizontal padding.
 */
@Composable
private fun showActionItem(
    @DrawableRes iconId: Int,
    tint: Color,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    TextButton(
        onClick = onClick,
        modifier = modifier.padding(horizontal = 2.dp),
        shape = RoundedCornerShape(8.dp)
    ) {
        Icon(
            painter = painterResource(iconId),
            contentDescription = null,
            tint = tint
        )
        Spacer(Modifier.width(16.dp))
        Text(text)
    }
}

@Composable
private fun showAboutCard(modifier: Modifier = Modifier) {
    Card {
        // The Box lets the background image and the text column overlap; the image is emitted
        // first, so the column is drawn on top of it.
        Box(modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(R.drawable.bg_about),
                contentDescription = stringResource(R.string.card_background),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(180.dp)
            )
            Column(Modifier.padding(horizontal = 16.dp, vertical = 20.dp)) {
                Text(
                    text = stringResource(R.string.app_name),
                    style = MaterialTheme.typography.aboutTitle,
                )
                Spacer(Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.about_info),
                    style = MaterialTheme.typography.aboutBody,
                )
            }
        }
    }
}

@Composable
private fun logoAndItems(
    version: String,
    actions: SupportActions,
    modifier: Modifier
) {
    // The incoming modifier carries the scaffold's inner padding and is applied before the
    // background, so the background starts below the top bar. The navigation bar padding comes
    // after the background, so the colour runs under the navigation bar while the content stays
    // clear of it.
    Column(
        modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background)
            .navigationBarsPadding()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        showAboutCard()
        Spacer(Modifier.height(8.dp))
        showActions(actions)
        // Pushes the version text to the bottom of the screen.
        Spacer(Modifier.weight(1f))
        Text(
            text = stringResource(R.string.version, version),
            style = MaterialTheme.typography.aboutBody,
        )
    }
}

@Composable
private fun showAboutScaffold(
    onBack: () -> Unit,
    version: String,
    actions: SupportActions,
    modifier: Modifier = Modifier
) {
    // The scaffold reports the space its top bar takes as paddingValues; forwarding them to the
    // content keeps it from drawing under the bar.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { topBar(stringResource(R.string.about_application), onBack) }
    ) { paddingValues ->
        logoAndItems(version, actions, Modifier.padding(paddingValues))
    }
}

@Composable
private fun showActions(actions: SupportActions) {
    // The four rows are separated by dividers, and each row's click is a bound reference to a
    // method on actions.
    Card {
        Column {
            showActionItem(
                R.drawable.ic_web_24dp,
                LocalAppColors.current.onSurface,
                stringResource(R.string.web_page),
                actions::showWeb
            )
            showDivider()
            showActionItem(
                R.drawable.ic_email_24,
                LocalAppColors.current.secondary,
                stringResource(R.string.send_us_email),
                actions::sendEmail
            )
            showDivider()
            showActionItem(
                R.drawable.ic_star_24,
                LocalAppColors.current.yellow,
                stringResource(R.string.rate_on_google_play),
                actions::rate
            )
            showDivider()
            showActionItem(
                R.drawable.ic_share_24,
                LocalAppColors.current.accent,
                stringResource(R.string.share_application),
                actions::share
            )
        }
    }
}

@Composable
fun showDivider() {
    // A 1dp line that starts 58dp in from the start edge. It is painted in the screen background
    // colour, so on a card it shows as a thin gap between rows.
    Spacer(
        Modifier
            .padding(start = 58.dp)
            .fillMaxWidth()
            .height(1.dp)
            .background(LocalAppColors.current.background)
    )
}

@Composable
fun showAboutScreen(
    model: AboutViewModel = hiltViewModel(),
    onShowWeb: (webUrl: String) -> Unit,
    onSendEmail: (email: String)  -> Unit,
    onOpenDrawer: () -> Unit,
) {
    // These values are read here, during composition, because the SupportActions methods run later
    // in click handlers, where stringResource cannot be called.
    val context = LocalContext.current
    val appName = stringResource(R.string.app_name)
    val shareText = stringResource(R.string.share_using)
    // remember rebuilds the actions object only when the model, context or either callback
    // changes, so recompositions keep the same instance and the rows' method references.
    val actions = remember(model, context, onShowWeb, onSendEmail) {
        object : SupportActions {
            override fun showWeb() {
                // The URL is fetched from the provider at click time, not when the screen is
                // composed.
                onShowWeb(model.webUrlProvider.get())
            }

            override fun rate() {
                val appPackageName = context.packageName
                // The market: URI opens the installed store app. The fallback call below is not
                // wrapped, so if nothing can open the https link either, its
                // ActivityNotFoundException propagates.
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // No store app installed: open the store page in a browser instead.
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
            }

            override fun share() {
                // A plain-text send intent whose text is the app name, then a fixed store link on
                // the next line.
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, "$appName\nhttps://play.google.com/store/apps/details?id=com.midavan")
                }
                // Wrapping the intent in a chooser titled with shareText shows the app picker on
                // every share.
                context.startActivity(Intent.createChooser(shareIntent, shareText))
            }

            override fun sendEmail() {
                onSendEmail(model.contactEmailProvider.get())
            }
        }
    }

    // The top bar's back action opens the drawer, and the version shown is passed as a string
    // literal.
    showAboutScaffold(
        onBack = onOpenDrawer,
        version = "1.0.24",
        actions = actions,
    )
}
