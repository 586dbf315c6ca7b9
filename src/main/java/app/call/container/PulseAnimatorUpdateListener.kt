package app.call.container

import android.animation.ValueAnimator
import com.midavan.ui.call.CallViewModel

/**
 * Each frame copies the view state and changes only circleX. animatedValue must be a Float, or the
 * cast throws.
 */
class PulseAnimatorUpdateListener(private val viewModel: CallViewModel) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        viewModel.stateFlow.value.let {
            viewModel.stateFlow.value = it.copy(
                incomingCallControlsViewState = it.incomingCallControlsViewState
                    .copy(circleX = animator.animatedValue as Float)
            )
        }
    }
}
