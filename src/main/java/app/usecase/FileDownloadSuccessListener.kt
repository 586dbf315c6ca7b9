/*
 * Resumes a suspended coroutine when a Firebase Storage file download succeeds, returning the
 * local File given at construction; the task snapshot is not read.
 */
package app.usecase

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.FileDownloadTask
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class FileDownloadSuccessListener(
    private val continuation: Continuation<File>,
    private val file: File
) :
    OnSuccessListener<FileDownloadTask.TaskSnapshot> {
    override fun onSuccess(taskSnapshot: FileDownloadTask.TaskSnapshot) {
        continuation.resume(file)
    }
}
