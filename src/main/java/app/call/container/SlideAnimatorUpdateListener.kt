/*
 * Each animation frame writes the animator's Float value into circleRadius of the incoming-call
 * controls state, copying the rest; a non-Float value makes the cast throw.
 */
package app.call.container

import android.animation.ValueAnimator
import com.midavan.ui.call.CallViewModel

class SlideAnimatorUpdateListener(private val viewModel: CallViewModel) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        viewModel.stateFlow.value.let {
            viewModel.stateFlow.value =
                it.copy(incomingCallControlsViewState = it.incomingCallControlsViewState.copy(circleRadius = animator.animatedValue as Float))
        }
    }
}
