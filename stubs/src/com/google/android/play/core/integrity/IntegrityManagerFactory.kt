/*
 * STAND-IN for Google Play Integrity (com.google.android.play:integrity), which needs the Play
 * Store on a device. It keeps the members the app calls and answers with a token the stand-in
 * server (stubs/src/stubs/server) accepts: "integrity:" followed by the nonce the server issued.
 */
package com.google.android.play.core.integrity

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object IntegrityManagerFactory {
    @JvmStatic
    fun create(context: Context): IntegrityManager = IntegrityManager()
}

class IntegrityManager internal constructor() {
    fun requestIntegrityToken(request: IntegrityTokenRequest): Task<IntegrityTokenResponse> =
        Tasks.forResult(IntegrityTokenResponse("integrity:" + request.nonce()))
}

class IntegrityTokenRequest private constructor(private val nonce: String) {
    fun nonce(): String = nonce

    class Builder internal constructor() {
        private var nonce: String? = null
        fun setNonce(nonce: String): Builder = apply { this.nonce = nonce }
        fun build(): IntegrityTokenRequest = IntegrityTokenRequest(requireNotNull(nonce) { "Null nonce" })
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

class IntegrityTokenResponse internal constructor(private val token: String) {
    fun token(): String = token
}
