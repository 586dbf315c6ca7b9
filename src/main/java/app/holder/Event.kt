package app.holder

/**
 * What an EventSink is handed.
 */
interface Event
