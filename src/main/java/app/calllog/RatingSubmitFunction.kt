package app.calllog

/**
 * Forwards the rating string unchanged to onRatingSubmitClick.
 */
class RatingSubmitFunction(
    private val listener: CallLogDetailListener
) : (String) -> Unit {
    override fun invoke(rating: String) {
        listener.onRatingSubmitClick(rating)
    }
}
