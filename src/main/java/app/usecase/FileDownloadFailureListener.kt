/*
 * Bridges a failed Play services task into a suspended coroutine by resuming the stored
 * Continuation with the task's exception.
 */
package app.usecase

import com.google.android.gms.tasks.OnFailureListener
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class FileDownloadFailureListener(private val continuation: Continuation<File>) :
    OnFailureListener {
    override fun onFailure(error: Exception) {
        continuation.resumeWithException(error)
    }
}
