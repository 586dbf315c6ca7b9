package app.transition

import app.result.LoadError
import app.result.LoadResult
import app.result.LoadSuccess
import coil.transition.Transition
// The target is coil's; ImageTarget.kt mirrors it with DrawableHost's slot names.
import coil.transition.TransitionTarget as ImageTarget

/**
 * A [Transition] that immediately transitions to the terminal state.
 */
class NoTransition(
    val target: ImageTarget,
    val request: LoadResult,
) : Transition {

    /**
     * The result drawable is applied immediately; other result types leave the target untouched.
     */
    override fun transition() {
        if (request is LoadSuccess) {
            target.setTopDrawable(request.drawable)
        } else if (request is LoadError) {
            target.setEndDrawable(request.drawable)
        }
    }

    class Factory : Transition.Factory {
        override fun create(target: ImageTarget, request: LoadResult): Transition {
            return NoTransition(target, request)
        }

        /**
         * Factories hold no state, so any two instances are equal and share one hash.
         */
        override fun equals(other: Any?) = other is Factory
        override fun hashCode() = javaClass.hashCode()
    }
}
