/*
 * Suspending `FlowCollector` extension with an empty body, for callers that need an action that
 * does nothing.
 */
package app.calllog.detail

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<*>.commentsFlowNoOpCoroutine() {
    // NO OP
}
