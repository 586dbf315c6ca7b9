package app.settings.type

/** The settings requests, under the package name the drawer's navigation graph imports them from. */
typealias SettingsApplicationTypeRequestListener = settings.SettingsListener
