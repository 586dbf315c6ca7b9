/*
 * Immutable value holder for one comment and its rank, reported flag and phoneNumberId.
 */
package app.entity

data class CommentEntity (
    @JvmField
    val id: String,
    @JvmField
    val commentText: String,
    @JvmField
    val rank: Int,
    @JvmField
    val reported: Boolean,
    @JvmField
    val createdAt: Int,
    @JvmField
    val phoneNumberId: String
)
