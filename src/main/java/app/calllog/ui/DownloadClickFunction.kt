package app.calllog.ui

/** Bound reference to [CallLogItemListener.onDownloadClick]. */
internal class DownloadClickFunction(
    receiver: Any?,
) : ke.j_2(
    0,
    receiver,
    CallLogItemListener::class.java,
    "onDownloadClick",
    "onDownloadClick()V",
    0,
), je.a_2<xd.l_2> {
  /**
   * Throws ClassCastException on invocation if y_3 is not a CallLogItemListener.
   */
  override fun E(): xd.l_2 {
    (y_3 as CallLogItemListener).onDownloadClick()
    return xd.l_2.a
  }
}
