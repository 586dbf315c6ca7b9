/*
 * Two static fields wrap DrawerIconLambda and DialIconLambda through e_2.D with their own int
 * keys, cast to the two-argument p_2 type.
 */
package app.calllog.ui

import d.e_2

internal object ConsentIconLambdas {
  @JvmField
  var drawerIconLambda: je.p_2<c0.g_2, Int, xd.l_2> =
      e_2.D(
          -1482301549,
          false,
          DrawerIconLambda) as je.p_2<c0.g_2, Int, xd.l_2>

  @JvmField
  var dialIconLambda: je.p_2<c0.g_2, Int, xd.l_2> =
      e_2.D(
          -1121437294,
          false,
          DialIconLambda) as je.p_2<c0.g_2, Int, xd.l_2>
}
