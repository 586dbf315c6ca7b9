package app.calllog.ui

internal class GrantConsentVisibility(
    @JvmField val owner: CallLogItemListener,
) : ke.l_2(
    3,
), je.q_2<n.r_2, c0.g_2, Int, xd.l_2> {
  override fun Y(
      `$this$AnimatedVisibility`: n.r_2,
      `$composer`: c0.g_2,
      `$changed`: Int,
  ): xd.l_2 {
    // Each call builds a new GrantApiConsentFunction bound to owner.
    ApiConsentScreen(GrantApiConsentFunction(owner), `$composer`, 0)
    return xd.l_2.a
  }
}
