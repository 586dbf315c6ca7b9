package app.result

/**
 * The result of a call that can fail: the value on success, or the error it was mapped to.
 */
sealed class Outcome<out E, out T> {
    data class Success<out T>(val value: T) : Outcome<Nothing, T>()
    data class Failure<out E>(val error: E) : Outcome<E, Nothing>()
}
