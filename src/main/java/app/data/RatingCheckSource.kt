package app.data

interface RatingCheckSource {
    /**
     * Whether to ask for an app rating now.
     */
    suspend fun shouldShow(): Boolean
}
