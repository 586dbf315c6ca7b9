/*
 * Allows each screened call at once with a default response. Only for an incoming call that has a
 * handle does it then start preloading the number, on a main-thread scope that outlives the
 * callback.
 */
package com.midavan.service

import android.telecom.Call
import android.telecom.CallScreeningService
import app.datastore.DatastoreWrapper
import app.preload.PhoneNumberPreloader
import app.service.IncomingCallScreeningServiceInjector
import dagger.hilt.android.internal.managers.ServiceComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Lets every call through and, for an incoming one, preloads the number's info so the popup and
 * call screen can show it at once.
 */
class IncomingCallScreeningServiceImpl : CallScreeningService() {

    /**
     * Both are set by injection in onCreate before super.onCreate, so they exist by the time
     * onScreenCall runs.
     */
    lateinit var preferences: DatastoreWrapper
    lateinit var preloadPhoneNumber: PhoneNumberPreloader

    /**
     * With a SupervisorJob, one failed preload does not cancel the others running in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as IncomingCallScreeningServiceInjector)
            .injectIncomingCallScreeningService(this)
        super.onCreate()
    }

    override fun onScreenCall(callDetails: Call.Details) {
        // Responding first means the allow decision never waits on the preload.
        respondToCall(callDetails, CallResponse.Builder().build())
        val number = callDetails.handle?.schemeSpecificPart
        // Outgoing calls and calls without a handle are not preloaded.
        if (callDetails.callDirection == Call.Details.DIRECTION_INCOMING && number != null) {
            scope.launch { preloadPhoneNumber.preload(number) }
        }
    }
}
