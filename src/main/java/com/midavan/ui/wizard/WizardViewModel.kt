/*
 * Keeps a LabelSupplier and a TitleSupplier as private properties and declares no other members.
 */
package com.midavan.ui.wizard

import androidx.lifecycle.ViewModel
import app.text.LabelSupplier
import app.text.TitleSupplier

class WizardViewModel(
    private val privacyPolicyUrlProvider: LabelSupplier,
    private val termsAndConditionsUrlProvider: TitleSupplier,
) : ViewModel() {
}
