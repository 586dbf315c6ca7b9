/*
 * Bridges a task success listener to a coroutine: on success it resumes the continuation with the
 * preset file and discards the task's result.
 */
package app.usecase

import com.google.android.gms.tasks.OnSuccessListener
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FileDownloadCallback<TResult>(
    val continuation: Continuation<File>,
    val file: File
) : OnSuccessListener<TResult> {

    override fun onSuccess(result: TResult) {
        continuation.resume(file)
    }

}
