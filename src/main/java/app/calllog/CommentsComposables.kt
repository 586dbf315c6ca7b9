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
import app.ui.rating.ProgressComposables
import com.midavan.R

/**
 * Each lambda is stored once as a property, so every list item that uses it shares the same
 * instance.
 */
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
     * Draws nothing; it only reserves 68.dp of vertical space.
     */
    val dividerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(68.dp))
    }

    val progressLambda: @Composable LazyItemScope.() -> Unit = {
        ProgressComposables.renderProgress()
    }

    // The backdrop, comment and info-text renderers (app.ui.rating) are still Composer-level code
    // outside the build, so these items draw nothing yet.
    val loadingLambda: @Composable LazyItemScope.() -> Unit = {
    }

    /**
     * A null comment renders nothing, leaving an empty list item.
     */
    val commentItemLambda: @Composable LazyItemScope.(Comment?) -> Unit = { comment ->
    }

    /**
     * The three disabled messages differ only in the string resource they pass.
     */
    val commentsDisabledLambda: @Composable LazyItemScope.() -> Unit = {
    }

    val commentsDisabledByOwnerLambda: @Composable LazyItemScope.() -> Unit = {
    }

    /**
     * Same body as commentItemLambda; a null comment also renders nothing.
     */
    val commentItemIndexedLambda: @Composable LazyItemScope.(Comment?) -> Unit = { comment ->
    }

    val addCommentsDisabledLambda: @Composable LazyItemScope.() -> Unit = {
    }

}
