/*
 * Restores saved state from a Bundle onto the object that b5.f_2.b returns for the context y, then
 * returns that object. Values saved under the android-support-nav:controller keys are copied onto
 * its fields, and each entry's saved state array is rebuilt into a yd.k_2 keyed by the entry id.
 */
package u3

import android.content.Context
import android.os.Bundle
import da.s0_2
import ke.Lambda

class o_2(@JvmField val y: Context) :
    Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        val bundle = it as Bundle
        val navController = b5.f_2.b(y)
        val classLoader = navController.a.classLoader
        // The classloader is set before any getParcelableArray call, so the stored parcelables can
        // be unmarshalled.
        bundle.classLoader = classLoader

        navController.d = bundle.getBundle("android-support-nav:controller:navigatorState")
        navController.e = bundle.getParcelableArray("android-support-nav:controller:backStack")
        // Cleared before the loop below fills it, so no earlier contents remain.
        navController.m.clear()
        val backStackDestIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
        val backStackIds =
            bundle.getStringArrayList("android-support-nav:controller:backStackIds")
        // Ids are paired by position, so index i of backStackIds goes with the i-th destination
        // id. Pairing is skipped when either list is missing.
        if (backStackDestIds != null && backStackIds != null) {
            var index = 0
            for (backStackDestId in backStackDestIds) {
                navController.l[backStackDestId] = backStackIds[index]
                index += 1
            }
        }
        val backStackStates =
            bundle.getStringArrayList("android-support-nav:controller:backStackStates")
        if (backStackStates != null) {
            for (backStackEntryId in backStackStates) {
                val state =
                    bundle.getParcelableArray("android-support-nav:controller:backStackStates:$backStackEntryId")
                if (state != null) {
                    val map: MutableMap<String, yd.k_2<t3.h_2>> = navController.m
                    val arrayDeque = yd.k_2<t3.h_2>(state.size)

                    val iterator = s0_2.o(state)
                    while (iterator.hasNext()) {
                        val parcelable = iterator.next()
                        arrayDeque.l(parcelable as t3.h_2)
                    }

                    map[backStackEntryId] = arrayDeque
                }
            }
        }
        navController.f =
            bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
        return navController
    }
}
