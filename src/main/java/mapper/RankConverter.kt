package mapper

import app.model.CommentRank

/**
 * A rank from the server (1 to 5, 0 for none) to its CommentRank; out of range reads as NONE.
 */
class RankConverter {
    fun convert(rank: Int): CommentRank = CommentRank.values().getOrNull(rank) ?: CommentRank.NONE
}
