package app.calllog.ui

import app.calllog.viewmodel.CallLogViewState

internal class DownloadVisibility(
    @JvmField val theme: CallLogViewState,
    @JvmField val owner: CallLogItemListener,
) : ke.l_2(
    3,
), je.q_2<n.r_2, c0.g_2, Int, xd.l_2> {
  override fun Y(
      `$this$AnimatedVisibility`: n.r_2,
      `$composer`: c0.g_2,
      `$changed`: Int,
  ): xd.l_2 {
    // isFirstDownload is read on each call; clicks go to owner.onDownloadClick.
    CallLogConsent(theme.isFirstDownload, DownloadClickFunction(owner), `$composer`, 0)
    return xd.l_2.a
  }
}
