/*
 * Adapts a CheckedChangeHandler into a plain (Boolean) -> Unit callback by forwarding each value.
 */
package app.endcall.ui

@Suppress("NAME_SHADOWING")
private class CheckedChangeAdapter(

  private val receiver: CheckedChangeHandler

) : (Boolean) -> Unit {

  override fun invoke(checked: Boolean) {
    receiver.onCheckedChange(checked)
  }
}
