// Stand-in for Firebase Storage's FileDownloadTask (see FirebaseStorage). The listeners are run
// by a play-services-tasks Task, on the main thread as with the real one.
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FileDownloadTask {
  private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();

  FileDownloadTask() {}

  void succeed() {
    source.setResult(new TaskSnapshot());
  }

  void fail(Exception e) {
    source.setException(e);
  }

  public FileDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
    source.getTask().addOnSuccessListener(listener);
    return this;
  }

  public FileDownloadTask addOnFailureListener(OnFailureListener listener) {
    source.getTask().addOnFailureListener(listener);
    return this;
  }

  public class TaskSnapshot {
    TaskSnapshot() {}
  }
}
