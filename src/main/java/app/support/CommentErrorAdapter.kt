/*
 * Builds a Moshi adapter for CreateCommentErrorResponseEntity once, at construction, and keeps it
 * for reuse.
 */
package app.support

import com.midavan.data.entity.CreateCommentErrorResponseEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Holds the Moshi adapter for [CreateCommentErrorResponseEntity].
 */
class CommentErrorAdapter(
	moshi: Moshi,
) {
	val adapter: JsonAdapter<CreateCommentErrorResponseEntity> =
		moshi.adapter(CreateCommentErrorResponseEntity::class.java)
}
