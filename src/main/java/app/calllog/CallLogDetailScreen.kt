/*
 * Builds the call log detail screen around a CallLogDetailViewModel. CallLogDetailScreen collects
 * the view model's paged comments, UI state and event flows, owns the scaffold state and both
 * bottom sheet states, and wraps them into one CallLogDetailListener. It hands all of this to
 * CallLogDetailScreenLayout, which nests the name sheet around the rating sheet around a Scaffold,
 * and CallLogDetailContent fills the body with a swipe-to-refresh list. User actions go up through
 * the listener to the view model or the sheets. State comes down as a State read on recomposition,
 * and effects turn one-shot events into snackbars, toasts and sheet closings.
 */
package app.calllog

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.calllog.detail.CallLogDetailViewState
import app.model.Comment
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.midavan.R
import com.midavan.ui.calllog.detail.CallLogDetailViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The refresh indicator follows viewState.isRefreshing, and a pull does nothing while callDetail
 * is null, since there is then no number to reload.
 */
@Composable
fun CallLogDetailContent(
  innerPadding: PaddingValues,
  viewState: CallLogDetailViewState,
  comments: LazyPagingItems<Comment>,
  callLogDetailScreenListener: CallLogDetailCallbacks,
  callLogDetailListener: CallLogDetailListener
) {
  val state = rememberSwipeRefreshState(viewState.isRefreshing)
  val listState = rememberLazyListState()
  SwipeRefresh(
    state = state,
    onRefresh = {
      viewState.callDetail?.run {
        // Reloads the detail for the same country and national number, then refreshes the paged
        // comments, which are a separate list and reload only through refresh.
        callLogDetailListener.onCallLogClick(isoCountry, numberNationalUri)
        comments.refresh()
      }
    }
  ) {
    // contentPadding takes the Scaffold's inner padding, so the first item starts below the top
    // bar rather than under it.
    LazyColumn(
      modifier = Modifier.fillMaxSize(),
      state = listState,
      contentPadding = innerPadding
    ) {
      // The detail item comes first, then the comments of the number.
      FeedbackLazyContent(
        state = viewState,
        comments = comments,
        listener = callLogDetailScreenListener,
        presenter = callLogDetailListener,
        index = 0
      )(this)
    }
  }
}

// The name editing sheet wraps the rating sheet, which wraps the screen content.
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CallLogDetailScreenLayout(
    editNameSheetState: ModalBottomSheetState,
    ratingSheetState: ModalBottomSheetState,
    scaffoldState: ScaffoldState,
    viewState: State<CallLogDetailViewState>,
    callLogs: LazyPagingItems<Comment>,
    callLogDetailScreenListener: CallLogDetailCallbacks,
    listener: CallLogDetailListener,
    modifier: Modifier
) {
    // Reading value here subscribes this composable to the state, so on each change the sheets and
    // the scaffold all recompose from one snapshot.
    val state = viewState.value
    // The outer sheet edits the number's name, and its callbacks reach the listener through
    // NameChangeFunction and NameSubmitFunction. Both sheets round only their top corners, by 24
    // dp.
    ModalBottomSheetLayout(
        sheetContent = {
            EditPhoneNumberNameSheet(
                state.editPhoneNumberNameViewState,
                NameChangeFunction(listener),
                NameSubmitFunction(listener)
            )
        },
        modifier = modifier,
        sheetState = editNameSheetState,
        sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
    ) {
        ModalBottomSheetLayout(
            sheetContent = {
                with(FeedbackSheetContent(state, listener)) { Content() }
            },
            sheetState = ratingSheetState,
            sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
        ) {
            // The top bar holds back, the number and the overflow menu.
            Scaffold(
                scaffoldState = scaffoldState,
                topBar = {
                    CompanyScreen(
                        state.callDetail,
                        state.midaVanUrl,
                        state.googleSearchUrl,
                        state.isLoading,
                        listener::onBackClick,
                        listener::onShowWeb,
                        listener::onCopyToClipboard
                    )
                }
            ) { innerPadding ->
                CallLogDetailContent(innerPadding, state, callLogs, callLogDetailScreenListener, listener)
            }
        }
    }
}

/**
 * onBackClick, onCopyToClipboardClick and onShowWebClick are reached only through the listener
 * built below; onShowToast receives the view model's toast events.
 */
@OptIn(
    ExperimentalMaterialApi::class,
    ExperimentalComposeUiApi::class
)
@Composable
internal fun CallLogDetailScreen(
    viewModel: CallLogDetailViewModel,
    callLogDetailScreenListener: CallLogDetailCallbacks,
    onBackClick: () -> Unit,
    onCopyToClipboardClick: (String) -> Unit,
    onShowWebClick: (String) -> Unit,
    onShowToast: (Int) -> Unit
) {
    SideEffect {
        Timber.d("CallLogDetailScreen Recomposition")
    }

    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // A single LazyPagingItems instance serves both the list and the swipe refresh, so a refresh
    // reloads the same pager that the list shows.
    val callLogs = viewModel.callLogs.collectAsLazyPagingItems()
    val scope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()

    val editNameSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val ratingSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // Back is taken only while a sheet is fully expanded, not half-expanded or hidden. It then
    // closes both sheets in order, since each hide suspends until its animation ends; in any other
    // case back passes to the next handler.
    BackHandler(
        editNameSheetState.currentValue == ModalBottomSheetValue.Expanded ||
            ratingSheetState.currentValue == ModalBottomSheetValue.Expanded
    ) {
        scope.launch {
            editNameSheetState.hide()
            ratingSheetState.hide()
        }
    }

    val viewState = viewModel.uiState.collectAsState()

    // This runs in the composition body rather than in an effect, so it repeats on every
    // recomposition while showCommentCreated is still non-null. onToastShown is called in the same
    // pass.
    viewState.value.showCommentCreated?.let { message ->
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        scope.launch {
            // hide can throw, for example when its animation is interrupted; the error is logged
            // so the launched coroutine does not fail.
            try {
                ratingSheetState.hide()
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
        viewModel.onToastShown()
    }

    val errorInternetConnection = stringResource(R.string.error_internet_connection)
    val retry = stringResource(R.string.retry)

    // The effect restarts only when viewModel or scaffoldState changes. showSnackbar suspends
    // until the snackbar is dismissed or its action is taken, so events are handled one at a time.
    LaunchedEffect(viewModel, scaffoldState) {
        viewModel.events.collect {
            // Events that arrive before any call detail is loaded are dropped without a snackbar.
            // The detail is read at event time, so Retry refreshes that number even if the state
            // changes while the snackbar is showing.
            val callDetail = viewState.value.callDetail ?: return@collect
            val snackbarResult = scaffoldState.snackbarHostState.showSnackbar(
                errorInternetConnection,
                retry,
                SnackbarDuration.Short
            )
            if (snackbarResult == SnackbarResult.ActionPerformed) {
                viewModel.requestRefresh(
                    callDetail.isoCountry,
                    callDetail.numberNationalUri
                )
            }
        }
    }

    // Each toast event value is passed unchanged to onShowToast, and a new onShowToast instance
    // restarts the collection.
    LaunchedEffect(viewModel, onShowToast) {
        viewModel.toastEvents.collect { onShowToast(it) }
    }

    // Closes both sheets when the state asks for it.
    LaunchedEffect(viewModel, editNameSheetState, ratingSheetState, viewState.value.hideBottomSheet) {
        // The effect restarts whenever hideBottomSheet changes but acts only when it becomes true.
        // It closes both sheets and then consumes the request, as consuming it restarts the effect.
        if (!viewState.value.hideBottomSheet) return@LaunchedEffect
        editNameSheetState.hide()
        ratingSheetState.hide()
        viewModel.consumeRetry()
    }

    // snapshotFlow emits the settled value first and then each change, so Hidden is seen at start
    // and after every close, whether by back, swipe, scrim or code. Each time, the keyboard is
    // hidden and the feedback is cleared.
    LaunchedEffect(ratingSheetState, keyboardController) {
        snapshotFlow { ratingSheetState.currentValue }.collect { value ->
            if (value == ModalBottomSheetValue.Hidden) {
                keyboardController?.hide()
                viewModel.clearFeedback()
            }
        }
    }

    // This is the same watch for the name sheet, but here only the keyboard is hidden and nothing
    // about the name is cleared.
    LaunchedEffect(editNameSheetState, keyboardController) {
        snapshotFlow { editNameSheetState.currentValue }.collect { value ->
            if (value == ModalBottomSheetValue.Hidden) {
                keyboardController?.hide()
            }
        }
    }

    // The listener is keyed on every value the object captures, so a new listener is built
    // whenever any of them changes, instead of one that calls stale callbacks or sheet states.
    val listener = remember(
        viewModel,
        keyboardController,
        scope,
        editNameSheetState,
        ratingSheetState,
        onBackClick,
        onCopyToClipboardClick,
        onShowWebClick,
        onShowToast
    ) {
        object : CallLogDetailListener {
            /**
             * Both thumbs first record the rating in the view model, then open the rating sheet
             * for a comment.
             */
            override fun onNegativeRatingClick() {
                viewModel.submitNegativeFeedback()
                scope.launch { ratingSheetState.show() }
            }

            override fun onEditNameClick() {
                scope.launch { editNameSheetState.show() }
            }

            override fun onShowWeb(url: String) {
                onShowWebClick(url)
            }

            override fun onBackClick() {
                onBackClick()
            }

            override fun onPositiveRatingClick() {
                viewModel.submitPositiveFeedback()
                scope.launch { ratingSheetState.show() }
            }

            override fun onNameChange(name: String) {
                viewModel.onNameChange(name)
            }

            override fun onRatingChange(comment: String) {
                viewModel.onCommentChange(comment)
            }

            override fun onCallLogClick(isoCountry: String, numberNationalUri: String) {
                viewModel.loadCallDetail(isoCountry, numberNationalUri)
            }

            override fun onNameSubmitClick(name: String) {
                viewModel.submitName(name)
                keyboardController?.hide()
                scope.launch { editNameSheetState.hide() }
            }

            override fun onCopyToClipboard(text: String) {
                onCopyToClipboardClick(text)
            }

            /**
             * Unlike name submit, this leaves the rating sheet open; the sheet is hidden later,
             * when the state carries showCommentCreated or hideBottomSheet.
             */
            override fun onRatingSubmitClick(comment: String) {
                viewModel.submitRating(comment)
            }
        }
    }

    CallLogDetailScreenLayout(
        editNameSheetState,
        ratingSheetState,
        scaffoldState,
        viewState,
        callLogs,
        callLogDetailScreenListener,
        listener,
        Modifier.imePadding()
    )
}
