/*
 * Lets a listener's download click be passed wherever a () -> Unit is expected.
 */
package app.calllog.ui

/** Bound reference to [CallLogItemListener.onDownloadClick]. */
internal class DownloadClickFunction(
    private val receiver: CallLogItemListener,
) : () -> Unit {
  override fun invoke() {
    receiver.onDownloadClick()
  }
}
