/*
 * Wraps a listener so its grant-consent click can be handed on as a plain () -> Unit.
 */
package app.calllog.ui

/** Bound reference to [CallLogItemListener.onGrantApiConsentClick]. */
internal class GrantApiConsentFunction(
    private val receiver: CallLogItemListener,
) : () -> Unit {
  override fun invoke() {
    receiver.onGrantApiConsentClick()
  }
}
