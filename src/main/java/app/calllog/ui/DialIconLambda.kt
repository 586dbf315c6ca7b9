/*
 * Z passes the ic_dialpad_24 painter, the dial string and LocalAppColors' white colour to p1_2.a,
 * or only calls f() when the changed bits and z() allow.
 */
package app.calllog.ui

import a0.p1_2
import app.theme.AppColors
import app.theme.LocalAppColors
import com.midavan.R
import t9.a_2

internal object DialIconLambda : ke.l_2(
    2,
), je.p_2<c0.g_2, Int, xd.l_2> {
  override fun Z(
    `$composer`: c0.g_2,
    `$changed`: Int,
  ): xd.l_2 {
    // E.g. $changed 0x06 masked with 0x0B gives 2, so f() runs if z() holds.
    if ((`$changed` and 0x000B) == 2 && `$composer`.z()) {
      `$composer`.f()
    } else {
      val painter = c7.g_2.G(
          R.drawable.ic_dialpad_24,
          `$composer`, 0
      )
      val contentDescription = a_2.F(
          R.string.dial,
          `$composer`
      )
      `$composer`.g(1261809441)
      val colors: AppColors = `$composer`.N(LocalAppColors)
      `$composer`.D()
      p1_2.a(
          painter,
          contentDescription,
          null,
          colors.white,
          `$composer`, 8, 4
      )
    }
    return xd.l_2.a
  }
}
