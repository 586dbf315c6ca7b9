package app.model

data class Comment(
    val id: String,
    val commentText: String,
    val rank: CommentRank,
    val reported: Boolean,
    val createdAt: String
) {
    /**
     * Depends on the declaration order of CommentRank; reordering its constants changes which
     * ranks count as high.
     */
    fun isHighRank(): Boolean = rank.ordinal >= 4

    // The names the comment row reads: the shown date, the text and the high-rank test.
    val name: String get() = createdAt
    val comment: String get() = commentText
    fun isPositive(): Boolean = isHighRank()
}
