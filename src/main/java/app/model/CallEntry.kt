package app.model

/**
 * A raw call-log row: id, number, call type and date in epoch millis.
 */
data class CallEntry(val id: Long, val number: String, val type: Int, val date: Long)
