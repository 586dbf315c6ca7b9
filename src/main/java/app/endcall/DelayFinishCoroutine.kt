/*
 * Waits four seconds, then emits Unit on the view model's events flow.
 */
package app.endcall

import com.midavan.ui.call.end.EndCallViewModel
import kotlinx.coroutines.delay

class DelayFinishCoroutine(private val viewModel: EndCallViewModel) {

  suspend operator fun invoke() {
    delay(4000L)
    viewModel.events.emit(Unit)
  }
}
