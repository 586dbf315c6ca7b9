package app.calllog.ui

import app.calllog.viewmodel.CallLogViewState
import d.e_2
import n.c0_2
import n.q_2
import n0.a_2
import n0.h_2
import s.r1_2
import t.f_2

/**
 * Content is shown or hidden by theme.apiConsentDisclosureVisible, and it presents
 * ApiConsentScreen wired to owner.
 */
internal class ConsentToggleItem(
  @JvmField val theme: CallLogViewState,
  @JvmField val owner: CallLogItemListener,
) : ke.l_2(
    3,
), je.q_2<f_2, c0.g_2, Int, xd.l_2> {
  override fun Y(
    `$this$item`: f_2,
    `$composer`: c0.g_2,
    `$changed`: Int,
  ): xd.l_2 {
    // Example: `$changed` 0x10 may take the first branch; 0x11 masks to 0x11 and always renders.
    if ((`$changed` and 0x0051) == 0x0010 && `$composer`.z()) {
      `$composer`.f()
    } else {
      val visible = theme.apiConsentDisclosureVisible
      val fadeIn = c0_2.d(null, 0.0F, 3)
      val alignment = a_2.a_3.f
      val enter = fadeIn.b(
        c0_2.b(null, alignment, false, null, 13),
      )
      // The exit uses the same alignment as the enter, so the item leaves the way it came in.
      val exit = c0_2.g(null, alignment, false, null, 13).b(
        c0_2.e(null, 0.0F, 3),
      )
      q_2.e(
        visible,
        r1_2.g(h_2.a_2.x, 0.0F, 1),
        enter,
        exit,
        null,
        e_2.C(
          `$composer`,
          -2061774038,
          true,
          GrantConsentVisibility(owner),
        ) as je.q_2<n.r_2, c0.g_2, Int, xd.l_2>,
        `$composer`,
        200112,
        16,
      )
    }
    return xd.l_2.a
  }
}
