/*
 * Holds whether another call can be added, as a flow that starts true.
 */
package app.telecom

import kotlinx.coroutines.flow.MutableStateFlow

class CallVisibilityState {
  val canAddCall = MutableStateFlow(true)
}
