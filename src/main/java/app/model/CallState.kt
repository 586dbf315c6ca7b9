package app.model

/**
 * The states of a Telecom call as the app shows them (Call.STATE_DIALING, RINGING, ACTIVE,
 * HOLDING and DISCONNECTED).
 */
enum class CallState { DIALING, RINGING, ACTIVE, HOLDING, DISCONNECTED }
