package app.calllog.viewmodel

import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.midavan.ui.calllog.CallLogViewModel
import timber.log.Timber

suspend fun CallLogViewModel.ApplicationRatingCoroutine(task: Task<ReviewInfo>) {
    // Per call, only one of task.result and task.exception is read, chosen by task.isSuccessful.
    if (task.isSuccessful) {
        mutableRequestReview.emit(task.result)
    } else {
        Timber.e(task.exception)
    }
}
