/*
 * Supplies the composable item bodies for a lazy comments list: a section title, a fixed-height
 * gap, progress and backdrop states, single comments, and info messages shown when commenting is
 * turned off. Each value is a lambda stored once in the object, so callers pass the same instance
 * on every use.
 */
package app.calllog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.Comment
import app.ui.rating.BackdropComposables
import app.ui.rating.CommentComposables
import app.ui.rating.InfoTextComposables
import app.ui.rating.ProgressComposables
import com.midavan.R

@Suppress("FunctionName")
object CommentsComposables {

    val titleLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.comments),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
            style = MaterialTheme.typography.subtitle1
        )
    }

    /**
     * Draws nothing visible but takes 68dp of height as its own list item.
     */
    val dividerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(68.dp))
    }

    val progressLambda: @Composable LazyItemScope.() -> Unit = {
        ProgressComposables.renderProgress()
    }

    val loadingLambda: @Composable LazyItemScope.() -> Unit = {
        BackdropComposables.renderBackdrop()
    }

    /**
     * A null comment emits nothing, so the item takes no space instead of failing.
     */
    val commentItemLambda: @Composable LazyItemScope.(Comment?) -> Unit = { comment ->
        comment?.let { CommentComposables.renderComment(it) }
    }

    /**
     * The three info lambdas differ only in the string resource they pass to the same info text
     * renderer.
     */
    val commentsDisabledLambda: @Composable LazyItemScope.() -> Unit = {
        InfoTextComposables.renderInfoText(stringResource(R.string.comments_disabled))
    }

    val commentsDisabledByOwnerLambda: @Composable LazyItemScope.() -> Unit = {
        InfoTextComposables.renderInfoText(stringResource(R.string.comments_disabled_by_owner))
    }

    /**
     * Handles null the same way as the plain comment item.
     */
    val commentItemIndexedLambda: @Composable LazyItemScope.(Comment?) -> Unit = { comment ->
        comment?.let { CommentComposables.renderComment(it) }
    }

    val addCommentsDisabledLambda: @Composable LazyItemScope.() -> Unit = {
        InfoTextComposables.renderInfoText(stringResource(R.string.add_comments_disabled))
    }

}
