package app.entity

/**
 * Generated equality covers all six fields, so identical ids can still differ.
 */
data class CommentEntity (
    val id: String,
    val commentText: String,
    val rank: Int,
    val reported: Boolean,
    val createdAt: Int,
    val phoneNumberId: String
)
