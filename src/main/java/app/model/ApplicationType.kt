package app.model

/**
 * How the app is set up on the phone: as the default dialer, or beside it for caller ID only.
 * Stored by ordinal.
 */
enum class ApplicationType {
    DEFAULT,
    SUPPORT
}
