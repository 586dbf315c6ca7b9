/*
 * Passes the result of the Play review-info request into the view model's coroutine scope.
 */
package app.calllog.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.midavan.ui.calllog.CallLogViewModel
import kotlinx.coroutines.launch

/**
 * Hands the finished review-flow request to the view model.
 */
class ReviewCompleteListener(private val viewModel: CallLogViewModel) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        // onComplete runs whether the task succeeded or failed, so ApplicationRatingCoroutine gets
        // both cases. It runs in viewModelScope, which cancels it when the view model is cleared.
        viewModel.viewModelScope.launch { viewModel.ApplicationRatingCoroutine(task) }
    }
}
