/*
 * Collects the active-call flow into a CallStateCollector bound to the given scope and service;
 * the Nothing return type means it never returns normally.
 */
package app.callservice

import app.incall2.InCallServiceDataModel
import com.midavan.service.incall.InCallServiceImpl
import kotlinx.coroutines.CoroutineScope

class SubscribeCallDataCoroutine
    (
    callState:InCallServiceDataModel,
    service:InCallServiceImpl,
) {
    private val callState = callState

    private val service = service

    suspend operator fun invoke(scope: CoroutineScope): Nothing = callState.activeCall.collect(CallStateCollector(scope, service))
}
