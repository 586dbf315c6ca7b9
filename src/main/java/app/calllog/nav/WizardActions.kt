package app.calllog.nav

import androidx.navigation.NavHostController
import app.model.CallLogItem

/**
 * Navigation actions of the home graph: open a call's detail, go back, and leave the onboarding
 * wizard for home.
 */
class WizardActions(navController: NavHostController) {
    val onContactClick: (CallLogItem) -> Unit = { item ->
        navController.navigate(
            "${CallLogRoutes.callLogRoute.route}/${item.id}/${item.isoCountry}/${item.nationalNumber}"
        )
    }
    val onBack: () -> Unit = {
        navController.popBackStack()
    }
    val onWizardFinish: () -> Unit = {
        navController.navigate(CallLogRoutes.homeRoute.route) {
            popUpTo(CallLogRoutes.wizardRoute.route) { inclusive = true }
        }
    }
}
