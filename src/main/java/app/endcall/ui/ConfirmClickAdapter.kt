/*
 * Wraps a confirm listener as a no-argument function value, for callers that accept plain lambdas.
 */
package app.endcall.ui

import app.endcall.state.EndCallConfirmListener

/**
 * Invokes [EndCallConfirmListener.onConfirmClick] when called.
 */
internal class ConfirmClickAdapter(private val listener: EndCallConfirmListener) : () -> Unit {
  override fun invoke() {
    listener.onConfirmClick()
  }
}
