/*
 * Builds once, at object initialisation, a set of class ids converted by b_2.l from six class
 * names, iterated in listed order, plus one single id from d0_2.g.
 */
package app.classid

import hf.d0_2
import xf.b_2
import xf.c_2
import java.util.LinkedHashSet

internal object ClassIdSets {
  @JvmField
  val ignoredClassIds: Set<b_2> =
      da.d0_2.F(
          d0_2.a, d0_2.h, d0_2.i,
          d0_2.c, d0_2.d, d0_2.f)
        .mapTo(
          destination = LinkedHashSet<b_2>(),
        ) { className: c_2 ->
        b_2.l(className)
        }

  @JvmField
  val unitClassId: b_2 = b_2.l(
        d0_2.g)
}
