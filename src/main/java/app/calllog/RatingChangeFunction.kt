package app.calllog

/**
 * Forwards the rating string unchanged to onRatingChange.
 */
class RatingChangeFunction(
    private val listener: CallLogDetailListener
) : (String) -> Unit {
    override fun invoke(rating: String) {
        listener.onRatingChange(rating)
    }
}
