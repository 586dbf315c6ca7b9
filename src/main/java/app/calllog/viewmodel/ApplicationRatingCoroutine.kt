package app.calllog.viewmodel

import com.midavan.ui.calllog.CallLogViewModel

suspend fun CallLogViewModel.ApplicationRatingCoroutine(task: ga.g_2<ib.a_2>) {
    // Per call, only one of task.l() and task.k() is read, chosen by task.o().
    if (task.o()) {
        mutableRequestReview.b(task.l())
    } else {
        ai.a_2.a.c(task.k())
    }
}
