package app.settings.request

/** The settings requests, under the package name the settings graph imports them from. */
typealias SettingsApplicationTypeRequestListener = settings.SettingsListener
