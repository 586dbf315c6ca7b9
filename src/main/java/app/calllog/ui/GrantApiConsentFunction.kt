package app.calllog.ui

/** Bound reference to [CallLogItemListener.onGrantApiConsentClick]. */
internal class GrantApiConsentFunction(
    receiver: Any?,
) : ke.j_2(
    0,
    receiver,
    CallLogItemListener::class.java,
    "onGrantApiConsentClick",
    "onGrantApiConsentClick()V",
    0,
), je.a_2<xd.l_2> {
  /**
   * Any value of y_3 that is not a CallLogItemListener throws ClassCastException here, on
   * invocation.
   */
  override fun E(): xd.l_2 {
    (y_3 as CallLogItemListener).onGrantApiConsentClick()
    return xd.l_2.a
  }
}
