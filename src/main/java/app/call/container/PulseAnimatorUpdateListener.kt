package app.call.container

import android.animation.ValueAnimator
import com.midavan.ui.call.CallViewModel

/**
 * Each frame copies the view state and changes only circleMaxRadiusAnim, the ripple radius. animatedValue must be a Float, or the
 * cast throws.
 */
class PulseAnimatorUpdateListener(private val viewModel: CallViewModel) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        viewModel.stateFlow.value.let {
            viewModel.stateFlow.value = it.copy(
                incomingCallControlsViewState = it.incomingCallControlsViewState
                    .copy(circleMaxRadiusAnim = animator.animatedValue as Float)
            )
        }
    }
}
