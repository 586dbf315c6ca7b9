package app.transition

import app.drawable.CrossFadeDrawable
import app.result.LoadError
import app.result.LoadResult
import app.result.LoadSuccess
import coil.decode.DataSource
import coil.transition.Transition
// The target is coil's; ImageTarget.kt mirrors it with DrawableHost's slot names.
import coil.transition.TransitionTarget as ImageTarget

/**
 * A [Transition] that cross-fades from the current drawable to the result's drawable.
 */
class DrawableCrossFadeTransition(
    val target: ImageTarget,
    val request: LoadResult,
    val durationMillis: Int,
    val crossFade: Boolean,
) : Transition {

    /**
     * Zero or negative durations throw IllegalArgumentException at construction.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    /**
     * The start drawable may be null; the fifth flag is false only for a success whose placeholder
     * was cached.
     */
    override fun transition() {
        // Animate between the start drawable and the result's drawable.
        val drawable = CrossFadeDrawable(
            target.getDrawable(),
            request.drawable,
            request.request.scale,
            durationMillis,
            request !is LoadSuccess || !request.isPlaceholderCached,
            crossFade,
        )
        // A success replaces the top drawable and an error the end drawable; other results change
        // nothing.
        if (request is LoadSuccess) {
            target.setTopDrawable(drawable)
        } else if (request is LoadError) {
            target.setEndDrawable(drawable)
        }
    }

    /**
     * As a data class, factories with equal settings compare equal.
     */
    data class Factory(
        val durationMillis: Int = 100,
        val crossFade: Boolean = false,
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: ImageTarget, request: LoadResult): Transition {
            // Only successful results are cross-faded.
            if (request !is LoadSuccess) {
                return NoTransition(target, request)
            }

            // Skip the cross-fade when the data source is 1.
            if (request.dataSource == DataSource.MEMORY_CACHE) {
                return NoTransition(target, request)
            }

            return DrawableCrossFadeTransition(target, request, durationMillis, crossFade)
        }
    }
}
