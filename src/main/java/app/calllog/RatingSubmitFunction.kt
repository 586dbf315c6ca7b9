/*
 * Forwards the submitted rating text unchanged to the listener's onRatingSubmitClick callback.
 */
package app.calllog

import app.functions.OneArgFunction

class RatingSubmitFunction(
    private val listener: CallLogDetailListener
) : OneArgFunction<String, Unit>  {
    override fun invoke(rating: String) {
        listener.onRatingSubmitClick(rating)
    }
}
