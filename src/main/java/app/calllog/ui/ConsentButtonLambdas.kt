/*
 * Exposes three mutable static fields, each built once by e_2.D from a distinct int key, false and
 * one AllowButtonText object, then cast to the three-argument q_2 type.
 */
package app.calllog.ui

import d.e_2
import s.n1_2

internal object ConsentButtonLambdas {
  @JvmField
  var allowButtonLambda: je.q_2<n1_2, c0.g_2, Int, xd.l_2> =
      e_2.D(
          -886670958,
          false,
          AllowButtonTextA) as je.q_2<n1_2, c0.g_2, Int, xd.l_2>

  @JvmField
  var cancelButtonLambda: je.q_2<n1_2, c0.g_2, Int, xd.l_2> =
      e_2.D(
          -670447547,
          false,
          AllowButtonTextB) as je.q_2<n1_2, c0.g_2, Int, xd.l_2>

  @JvmField
  var dialogLambda: je.q_2<n1_2, c0.g_2, Int, xd.l_2> =
      e_2.D(
          -768870460,
          false,
          AllowButtonTextC) as je.q_2<n1_2, c0.g_2, Int, xd.l_2>
}
