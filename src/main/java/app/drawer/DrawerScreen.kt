/*
 * Builds the app's main screen as a modal navigation drawer wrapped around the navigation graph.
 * DrawerScreen owns the NavHostController and DrawerState. It rebuilds the drawer entries from the
 * current back stack route so the active destination is highlighted, and passes them down to
 * modalDrawer with remembered callbacks for opening the drawer and handling item clicks.
 * modalDrawer puts logoAndItems in the drawer and AppNavGraph in the content area. drawerItem
 * draws one entry and reports its click through onItemClick, which navigates and then closes the
 * drawer. topBar is a header row whose menu button calls whatever onOpenDrawer callback it is
 * given.
 */
package app.drawer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalDrawer
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import timber.log.Timber
import app.model.CallLogItem
import app.model.DrawerItem
import app.notice.gradientBackground
import app.review.ReviewRequest
import app.settings.SettingsApplicationTypeRequestListener
import app.theme.LocalMidaVanColors
import app.theme.drawerItemStyle
import com.midavan.R
import com.google.accompanist.insets.systemBarsPadding
import kotlinx.coroutines.launch

@Composable
fun DrawerScreen(
    settingsApplicationTypeRequestListener: SettingsApplicationTypeRequestListener,
    onShowWeb: (String) -> Unit,
    onSendEmail: (String) -> Unit,
    onCallLogItemClick: (CallLogItem) -> Unit,
    onDialClick: () -> Unit,
    onShowReview: (ReviewRequest) -> Unit
) {
    // SideEffect runs after every successful recomposition, so this logs once each time
    // DrawerScreen recomposes.
    SideEffect {
        Timber.d("DrawerScreen Recomposition")
    }
    val navController = rememberNavController()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val coroutineScope = rememberCoroutineScope()
    // Keyed on the scope and drawer state, so the same lambda instance is reused across
    // recompositions. Opening is a suspending animation, so it must be launched in a coroutine
    // rather than called directly.
    val onOpenDrawer: () -> Unit = remember(coroutineScope, drawerState) {
        {
            coroutineScope.launch {
                drawerState.open()
            }
        }
    }
    // Observing the back stack as State makes every navigation recompose this function and
    // recompute selectedRoute. With no current entry the route is null, and no drawer item is
    // marked selected.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val selectedRoute = navBackStackEntry?.destination?.route
    // Recreated on every recomposition, with titles read from string resources. Each entry
    // compares the current route with its own command's destinationRoute; for example, while the
    // settings route is shown, the Settings entry gets isSelected true and is drawn highlighted.
    val drawerItems = listOf(
        DrawerItem(
            icon = R.drawable.ic_call_log_24,
            title = stringResource(R.string.privacy_policy_item_content_1_part_1_title),
            isSelected = selectedRoute == Routes.callLog.destinationRoute,
            navigationCommand = Routes.callLog
        ),
        DrawerItem(
            icon = R.drawable.ic_offline_database,
            title = stringResource(R.string.offline_database),
            isSelected = selectedRoute == Routes.offlineDb.destinationRoute,
            navigationCommand = Routes.offlineDb
        ),
        DrawerItem(
            icon = R.drawable.ic_settings_24,
            title = stringResource(R.string.settings),
            isSelected = selectedRoute == Routes.settings.destinationRoute,
            navigationCommand = Routes.settings
        ),
        DrawerItem(
            icon = R.drawable.ic_shield_account_24,
            title = stringResource(R.string.privacy_policy),
            isSelected = selectedRoute == Routes.personalDataProtection.destinationRoute,
            navigationCommand = Routes.personalDataProtection
        ),
        DrawerItem(
            icon = R.drawable.ic_information_24,
            title = stringResource(R.string.about_application),
            isSelected = selectedRoute == Routes.about.destinationRoute,
            navigationCommand = Routes.about
        )
    )

    // Navigation happens before the close animation is launched, so the new destination starts
    // loading while the drawer slides shut.
    val onItemClick: (DrawerItem) -> Unit = remember(coroutineScope, navController, drawerState) {
        { drawerItem ->
            navController.navigate(drawerItem.navigationCommand.destinationRoute) {
                // Pops everything above the graph's start destination before pushing the new
                // route, so repeated drawer navigation does not pile up entries. The start
                // destination itself is kept, because inclusive is not set.
                popUpTo(navController.graph.startDestinationId)
            }
            coroutineScope.launch {
                drawerState.close()
            }
        }
    }

    // The system bars padding modifier reaches only the drawer panel through modalDrawer.
    // AppNavGraph is not given it.
    modalDrawer(
        navController = navController,
        drawerState = drawerState,
        settingsApplicationTypeRequestListener = settingsApplicationTypeRequestListener,
        onOpenDrawer = onOpenDrawer,
        onShowWeb = onShowWeb,
        onSendEmail = onSendEmail,
        items = drawerItems,
        onItemClick = onItemClick,
        onCallLogItemClick = onCallLogItemClick,
        onDialClick = onDialClick,
        onShowReview = onShowReview,
        modifier = Modifier.systemBarsPadding(),
    )
}

@Composable
fun modalDrawer(
    navController: NavHostController,
    drawerState: DrawerState,
    settingsApplicationTypeRequestListener: SettingsApplicationTypeRequestListener,
    onOpenDrawer: () -> Unit,
    onShowWeb: (String) -> Unit,
    onSendEmail: (String) -> Unit,
    items: List<DrawerItem>,
    onItemClick: (DrawerItem) -> Unit,
    onCallLogItemClick: (CallLogItem) -> Unit,
    onDialClick: () -> Unit,
    onShowReview: (ReviewRequest) -> Unit,
    modifier: Modifier,
) {
    // AppNavGraph receives onOpenDrawer alongside the other callbacks, so its screens can open the
    // drawer. With gestures disabled while the drawer is closed, this callback is the only way to
    // open it.
    ModalDrawer(
        drawerContent = { logoAndItems(modifier, items, onItemClick) },
        drawerState = drawerState,
        // Swiping is only allowed to close an open drawer
        gesturesEnabled = drawerState.isOpen,
        drawerShape = RoundedCornerShape(topEnd = 32.dp),
        content = {
            AppNavGraph(
                navController = navController,
                settingsApplicationTypeRequestListener = settingsApplicationTypeRequestListener,
                onOpenDrawer = onOpenDrawer,
                onShowWeb = onShowWeb,
                onSendEmail = onSendEmail,
                onCallLogItemClick = onCallLogItemClick,
                onDialClick = onDialClick,
                onShowReview = onShowReview,
            )
        }
    )
}

@Composable
fun logoAndItems(
    modifier: Modifier = Modifier,
    items: List<DrawerItem>,
    onItemClick: (DrawerItem) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
    ) {
        // The logo takes 60% of the drawer width and is separated from the first item by the 24dp
        // bottom padding.
        Image(
            painter = painterResource(id = R.drawable.logo),
            contentDescription = stringResource(id= R.string.logo),
            modifier = Modifier
                .fillMaxWidth(0.6f)
                .padding(start = 16.dp, bottom = 24.dp)
        )
        // Items are drawn in list order, with an 8dp spacer after each one, including the last.
        items.forEach { item ->
            drawerItem(item, onItemClick)
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Composable
fun drawerItem(
    item: DrawerItem,
    onItemClick: (DrawerItem) -> Unit
) {
    // One color is used for both the icon tint and the title, so a selected item changes both
    // together.
    val color = if (item.isSelected) {
        LocalMidaVanColors.current.primary
    } else {
        LocalMidaVanColors.current.darkPurple
    }

    // The click passes the whole item back, and DrawerScreen's handler reads its navigationCommand
    // to choose the route.
    TextButton(
        onClick = { onItemClick(item) },
        shape = RoundedCornerShape(8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = item.icon),
                contentDescription = item.title,
                modifier = Modifier.alpha(if (item.isSelected) 1.0f else 0.4f),
                colorFilter = ColorFilter.tint(color)
            )
            Spacer(modifier = Modifier.width(20.dp))
            Text(
                text = item.title,
                color = color,
                style = MaterialTheme.typography.drawerItemStyle
            )
        }
    }
}

@Composable
fun topBar(
    title: String,
    onOpenDrawer: () -> Unit
) {
    // The gradient background is applied to the outer column, so it covers the full height of the
    // padded row.
    Column(
        modifier = Modifier.gradientBackground(),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Clicking the button forwards directly to the caller's onOpenDrawer callback, and the
            // button is fixed at 24dp.
            IconButton(
                onClick = onOpenDrawer,
                modifier = Modifier.size(24.dp)
            ) {
                Icon(
                    painterResource(R.drawable.ic_menu),
                    null
                )
            }
            Spacer(modifier = Modifier.width(32.dp))
            // The title uses the theme's onPrimary color so it stands out against the gradient
            // background.
            Text(
                color = LocalMidaVanColors.current.onPrimary,
                text = title,
                style = MaterialTheme.typography.h6
            )
        }
    }
}
