// Stand-in for androidx.hilt:hilt-work (not served): the factory of one worker class, as the
// hand-written component (app/di) binds it for HiltWorkerFactory.
package androidx.hilt.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerAssistedFactory<T extends ListenableWorker> {
  T create(Context context, WorkerParameters parameters);
}
