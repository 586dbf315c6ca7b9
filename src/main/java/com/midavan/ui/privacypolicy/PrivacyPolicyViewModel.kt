/*
 * Keeps a LabelSupplier privately and declares no other members.
 */
package com.midavan.ui.privacypolicy

import androidx.lifecycle.ViewModel
import app.text.LabelSupplier

class PrivacyPolicyViewModel(
    private val privacyPolicyUrlProvider: LabelSupplier
) : ViewModel() {
}
