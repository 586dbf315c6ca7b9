/*
 * Stores false through preferences.setEnabled and returns that call's result.
 */
package app.calllog.viewmodel

import com.midavan.ui.calllog.CallLogViewModel

suspend fun CallLogViewModel.DisableIdentificationCoroutine()
        = preferences.setEnabled(false)
