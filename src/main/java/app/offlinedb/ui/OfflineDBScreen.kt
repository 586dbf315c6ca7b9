/*
 * Renders the offline database screen, where a list of language databases can be downloaded,
 * deleted or updated, each step asking for confirmation first. OfflineDBScreen collects the view
 * model's state and passes it through OfflineDBScaffold, LanguageList and LanguageGroup down to a
 * LanguageItem per entry. Each row's buttons reach the OfflineDbActions object, which only asks
 * the model to show a dialog. The download, update or delete itself runs only from a dialog's
 * onConfirm, and each dialog is composed while its matching state field is set.
 */
package app.offlinedb.ui

import app.model.App
import app.model.DownloadState
import app.notice.NoticeBanner
import app.notice.NoticeCallbacks
import app.theme.MidaVanTheme
import app.theme.itemText
import app.theme.sectionTitle
import app.drawer.topBar
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.midavan.R
import com.midavan.ui.offlinedb.OfflineDBViewModel
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

@Composable
fun DeleteDatabaseDialog(
    database: App,
    callbacks: NoticeCallbacks,
) {
    // The bold title goes between the two halves of the resource split at the splitter
    val splitter = stringResource(R.string.splitter)
    // The resource must contain the splitter at least once, or parts[1] throws; with more than one
    // splitter, only the first two pieces are used.
    val parts = stringResource(R.string.delete_database).split(splitter)
    val text = buildAnnotatedString {
        append(parts[0])
        // A null title skips the bold part, so the two halves are joined directly with nothing
        // between them.
        database.title?.let {
            withStyle(
                SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) { append(it) }
        }
        append(parts[1])
    }

    NoticeBanner(
        text = text,
        buttonText = stringResource(R.string.delete),
        callbacks = callbacks,
    )
}

@Composable
fun DownloadDatabaseDialog(
    database: App,
    callbacks: NoticeCallbacks,
) {
    val splitter = stringResource(R.string.splitter)
    // Both resources are split the same way, so a resource written as "A|B", with | as the
    // splitter, gives "A" + bold title + "B".
    val parts = stringResource(R.string.download_database).split(splitter)
    val sizeParts = stringResource(R.string.download_database_size).split(splitter)
    val text = buildAnnotatedString {
        append(parts[0])
        database.title?.let {
            withStyle(
                SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) { append("$it (${database.size})") }
        }
        append(parts[1])
        // The second sentence is built from the size resource, with the unpacked size in bold
        // between its halves. It is always appended, even when the title is null.
        append(" ")
        append(sizeParts[0])
        withStyle(
            SpanStyle(
                fontWeight = FontWeight.Bold
            )
        ) { append(database.unpackedSize) }
        append(sizeParts[1])
    }

    NoticeBanner(
        text = text,
        buttonText = stringResource(R.string.download),
        callbacks = callbacks,
    )
}

@Composable
fun OfflineDBContent(
    database: App,
    isRefreshing: Boolean,
    onDownload: (App) -> Unit,
    onDelete: (App) -> Unit,
) {
    // The crossfade is keyed on the download state, so a change such as DOWNLOADING to DOWNLOADED
    // fades between the spinner and the delete button. Its fixed 48dp size keeps the row's layout
    // steady when a branch draws nothing.
    Crossfade(
        targetState = database.state,
        modifier = Modifier.size(48.dp),
    ) { state ->
        when (state) {
            DownloadState.AVAILABLE -> {
                // While a refresh is running, no action button is shown, so no download or delete
                // can start during a refresh. The 48dp slot stays empty.
                if (!isRefreshing)
                    IconButton(onClick = { onDownload(database) }) {
                        Icon(Icons.Default.Download, contentDescription = null)
                    }
            }

            DownloadState.DOWNLOADED -> {
                if (!isRefreshing)
                    IconButton(onClick = { onDelete(database) }) {
                        Icon(Icons.Default.Delete, contentDescription = null)
                    }
            }

            // A failed download shows a retry icon that takes the same download path as AVAILABLE.
            DownloadState.ERROR_DOWNLOAD -> {
                if (!isRefreshing)
                    IconButton(onClick = { onDownload(database) }) {
                        Icon(Icons.Default.Refresh, contentDescription = null)
                    }
            }

            // A failed delete likewise retries through the delete path.
            DownloadState.ERROR_DELETE -> {
                if (!isRefreshing)
                    IconButton(onClick = { onDelete(database) }) {
                        Icon(Icons.Default.Refresh, contentDescription = null)
                    }
            }

            // These in-progress states show a spinner and do not check isRefreshing, so progress
            // stays visible during a pull-to-refresh. The 8dp padding around the 32dp spinner
            // fills the 48dp slot.
            DownloadState.UPDATING,
            DownloadState.DOWNLOADING,
            DownloadState.DELETING -> {
                CircularProgressIndicator(
                    modifier = Modifier.padding(8.dp).size(32.dp),
                    strokeWidth = 2.dp,
                )
            }

            else -> { /* No-op */
            }
        }
    }
}

@Composable
fun OfflineDBScaffold(
    state: State<OfflineDBViewState>,
    callbacks: OfflineDbActions,
) {
    // Navigation bar insets are applied to the whole scaffold, and the scaffold's content padding
    // goes on to the list so that it clears the top bar.
    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        topBar = {
            topBar(stringResource(R.string.offline_database)) { callbacks.openDrawer() }
        },
    ) { paddingValues ->
        LanguageList(
            state = state,
            callbacks = callbacks,
            modifier = Modifier.padding(paddingValues),
        )
    }
}

@Composable
fun OfflineDBScreen(
    onOpenDrawer: () -> Unit,
    model: OfflineDBViewModel = hiltViewModel(),
) {
    // The actions object is remembered per model and drawer lambda, so the lambdas that
    // LanguageGroup takes from it by reference keep the same target across recompositions. The row
    // click handlers only open dialogs and never act on a database themselves.
    val callbacks = remember(model, onOpenDrawer) {
        object : OfflineDbActions {
            override fun openDrawer() {
                onOpenDrawer()
            }

            override fun onDeleteClick(language: App) {
                model.showDeleteDialog(language)
            }

            override fun onDownloadClick(language: App) {
                model.showDownloadDialog(language)
            }

            override fun onUpdateClick() {
                model.showUpdateDialog()
            }

            override fun onRefresh() {
                model.refresh()
            }
        }
    }
    // State is passed on as a State rather than its value, so it is read inside LanguageList.
    val state = model.state.collectAsState()
    OfflineDBScaffold(
        state = state,
        callbacks = callbacks,
    )

    // Each dialog is driven by its own state field, so more than one can be composed at once if
    // the model sets several of them.
    state.value.downloadOfflineDatabase?.let { language ->
        DownloadDatabaseDialog(
            database = language,
            callbacks = remember(model, language) {
                object : NoticeCallbacks {
                    override fun onDismiss() {
                        model.dismissDialog()
                    }

                    override fun onConfirm() {
                        // Dismissing only calls dismissDialog. A download starts only from this
                        // confirm.
                        model.downloadDatabase(language)
                    }
                }
            },
        )
    }

    if (state.value.updateOfflineDatabases) {
        UpdateLanguagesDialog(
            callbacks = remember(model) {
                object : NoticeCallbacks {
                    override fun onDismiss() {
                        model.dismissDialog()
                    }

                    override fun onConfirm() {
                        model.updateDatabases()
                    }
                }
            },
        )
    }

    state.value.deleteOfflineDatabase?.let { language ->
        DeleteDatabaseDialog(
            database = language,
            callbacks = remember(model, language) {
                object : NoticeCallbacks {
                    override fun onDismiss() {
                        model.dismissDialog()
                    }

                    override fun onConfirm() {
                        // Unlike download, the delete call is given the database's isoCountry
                        // rather than the App object.
                        model.deleteDatabase(language.isoCountry)
                    }
                }
            },
        )
    }
}

@Composable
fun UpdateLanguagesDialog(
    callbacks: NoticeCallbacks,
) {
    // The text has no bold parts, so a plain string is wrapped as an AnnotatedString to match the
    // banner's parameter.
    NoticeBanner(
        text = AnnotatedString(stringResource(R.string.offline_languages_updates_available)),
        buttonText = stringResource(R.string.update),
        callbacks = callbacks,
    )
}

@Composable
fun LanguageList(
    state: State<OfflineDBViewState>,
    callbacks: OfflineDbActions,
    modifier: Modifier,
) {
    val value = state.value
    // The swipe indicator follows the model's isRefreshing flag, and a pull calls onRefresh. The
    // same flag is passed down to hide the row buttons.
    SwipeRefresh(
        state = rememberSwipeRefreshState(value.isRefreshing),
        onRefresh = { callbacks.onRefresh() },
        modifier = modifier,
    ) {
        // The update card is shown whenever availableUpdates is non-empty. Only its emptiness is
        // used here.
        LanguageGroup(
            isRefreshing = value.isRefreshing,
            downloadedItems = value.downloadedItems,
            availableItems = value.availableItems,
            showUpdates = value.availableUpdates.isNotEmpty(),
            callbacks = callbacks,
        )
    }
}

@Composable
fun LanguageItem(
    language: App,
    isRefreshing: Boolean,
    onDownload: (App) -> Unit,
    onDelete: (App) -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 16dp spacer and the 32dp flag are added only when a flag resource exists. Rows
        // without a flag start their text at 16dp instead of 64dp.
        language.flagResId?.let {
            Spacer(Modifier.size(16.dp))
            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
            )
        }
        Spacer(Modifier.size(16.dp))
        // The text column's weight takes the width left over, which pushes the 48dp action slot to
        // the right edge.
        Column(Modifier.weight(1f)) {
            // When the title is null, only the gray subtitle line is shown.
            language.title?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.itemText.copy(fontWeight = FontWeight.SemiBold),
                    color = MidaVanTheme.colors.black
                )
            }
            Text(
                text = language.subtitle,
                style = MaterialTheme.typography.itemText,
                color = MidaVanTheme.colors.gray
            )
        }
        OfflineDBContent(
            database = language,
            isRefreshing = isRefreshing,
            onDownload = onDownload,
            onDelete = onDelete,
        )
    }
}

@Composable
fun LanguageGroup(
    isRefreshing: Boolean,
    downloadedItems: List<App>,
    availableItems: List<App>,
    showUpdates: Boolean,
    callbacks: OfflineDbActions,
) {
    // The list order is the optional updates card, then the downloaded section, then the available
    // section. Both sections share the same click handlers, and OfflineDBContent picks the action
    // from each item's state.
    LazyColumn(Modifier.fillMaxSize()) {
        if (showUpdates) {
            item {
                UpdatesAvailableCard(
                    onUpdate = callbacks::onUpdateClick,
                )
            }
        }
        languageSection(
            title = R.string.downloaded_languages,
            languages = downloadedItems,
            isRefreshing = isRefreshing,
            onDownload = callbacks::onDownloadClick,
            onDelete = callbacks::onDeleteClick,
        )
        languageSection(
            title = R.string.available_languages,
            languages = availableItems,
            isRefreshing = isRefreshing,
            onDownload = callbacks::onDownloadClick,
            onDelete = callbacks::onDeleteClick,
        )
    }
}

@Composable
fun SectionTitle(
    text: String,
) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 16.dp),
        style = MaterialTheme.typography.sectionTitle,
        color = MidaVanTheme.colors.primary,
    )
}

@Composable
fun UpdatesAvailableCard(
    onUpdate: () -> Unit,
) {
    // The card's button leads to onUpdateClick. That only asks the model for the update dialog,
    // and the update runs from the dialog's onConfirm.
    Card(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.offline_languages_updates_available),
                modifier = Modifier.weight(1f),
            )
            TextButton(onClick = onUpdate) {
                Text(stringResource(R.string.update))
            }
        }
    }
}

/**
 * title is a string resource id that is resolved inside the item. The title item is added even
 * when the list is empty, so an empty section still shows its heading.
 */
fun LazyListScope.languageSection(
    title: Int,
    languages: List<App>,
    isRefreshing: Boolean,
    onDownload: (App) -> Unit,
    onDelete: (App) -> Unit,
) {
    item {
        SectionTitle(
            text = stringResource(title),
        )
    }
    // Items have no stable keys, so list positions are tracked by index.
    items(languages) { language ->
        LanguageItem(
            language = language,
            isRefreshing = isRefreshing,
            onDownload = onDownload,
            onDelete = onDelete,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
