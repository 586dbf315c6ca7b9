package app.settings

/** The settings requests under the name the navigation graphs pass them on with. */
typealias SettingsApplicationTypeRequestListener = settings.SettingsListener

/** The same requests under the name the call log screen takes them with. */
typealias ApplicationTypeRequestListener = settings.SettingsListener
