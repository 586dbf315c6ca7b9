package main

import app.calllog.nav.CallLogRoutes

/** The two start routes of MainScreen. */
object AppScreen {
    val home = CallLogRoutes.homeRoute
    val setup = CallLogRoutes.wizardRoute
}
