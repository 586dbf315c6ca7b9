/*
 * Forwards each edited rating text unchanged to the listener's onRatingChange callback.
 */
package app.calllog

import app.functions.OneArgFunction

class RatingChangeFunction(
    private val listener: CallLogDetailListener
) : OneArgFunction<String, Unit>  {
    override fun invoke(rating: String) {
        listener.onRatingChange(rating)
    }
}
