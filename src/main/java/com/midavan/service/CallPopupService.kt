/*
 * Fills in PopupOverlayService's show and close hooks for the caller-ID overlay. show builds a
 * view model from the injected lookups, starts loading the number in the base scope, and renders
 * the view model in a CallPopupOverlay.
 */
package com.midavan.service

import android.content.Context
import android.content.Intent
import app.service.CallPopupServiceInjector
import callpopup.CallPopupOverlay
import callpopup.CallPopupViewModel
import callpopup.LoadIncomingCallCoroutine
import callpopup.PopupRootLambda
import dagger.hilt.android.internal.managers.ServiceComponentManager
import kotlinx.coroutines.launch

/**
 * Support mode (not the default dialer): shows the caller-ID overlay for a ringing number and
 * closes it on action_close_call_overlay_popup.
 */
class CallPopupService : PopupOverlayService("action_close_call_overlay_popup") {

    companion object {
        /**
         * onStartCommand passes this extra to show. The key must match the one the base class
         * reads.
         */
        fun createIntent(context: Context, number: String): Intent =
            Intent(context, CallPopupService::class.java).putExtra("extra_phone_number", number)
    }

    /**
     * Set in show, which returns early while this is non-null.
     */
    private var overlay: CallPopupOverlay? = null

    /**
     * Runs from the base onCreate before super.onCreate, so the lateinit lookups are set before
     * any show.
     */
    override fun inject() =
        (ServiceComponentManager(this).generatedComponent() as CallPopupServiceInjector)
            .injectCallPopupService(this)

    override fun show(number: String) {
        if (overlay != null) return
        val viewModel = CallPopupViewModel(scope, ongoingCall, phoneNumberGetter, phoneNumberUpdater)
        // Loading runs in the service scope, so destroying the service cancels it.
        scope.launch { LoadIncomingCallCoroutine(viewModel, number) }
        overlay = CallPopupOverlay(this, preferences).also { popup ->
            val root = PopupRootLambda(viewModel, popup)
            popup.show { root() }
        }
    }

    override fun close() {
        overlay?.close()
    }
}
