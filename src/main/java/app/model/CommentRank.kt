package app.model

/**
 * A rank from 1 to 5 has the ordinal of the same number; NONE is an unrated number.
 */
enum class CommentRank {
    NONE,
    VERY_NEGATIVE,
    NEGATIVE,
    NEUTRAL,
    POSITIVE,
    VERY_POSITIVE
}
