/*
 * Y passes the allow string, upper-cased, to y5_2.c unless the changed bits and z() send it to
 * f(); it returns xd.l_2.a either way.
 */
package app.calllog.ui

import a0.c6_2
import a0.y5_2
import com.midavan.R
import d.d_2
import s.n1_2
import t9.a_2
import java.util.Locale

internal object AllowButtonTextB : ke.l_2(
  3,
), je.q_2<n1_2, c0.g_2, Int, xd.l_2> {
  override fun Y(
    `$this$TextButton`: n1_2,
    `$composer`: c0.g_2,
    `$changed`: Int,
  ): xd.l_2 {
    if ((`$changed` and 0x0051) == 0x0010 && `$composer`.z()) {
      `$composer`.f()
    } else {
      // Locale.ROOT makes the upper-casing independent of the device locale, so locale-specific
      // letter rules never change the label.
      y5_2.c(
          a_2.F(R.string.allow, `$composer`).toUpperCase(Locale.ROOT),
          null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
          d_2.k(
              `$composer`.N(c6_2.a_5),
              `$composer`, 0
              ),
          `$composer`, 0, 0, 32766)
    }
    return xd.l_2.a
  }
}
