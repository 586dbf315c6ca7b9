package app.settings.type

/** The settings requests, under the package name the call log screen imports them from. */
typealias SettingsApplicationTypeRequestListener = settings.SettingsListener
