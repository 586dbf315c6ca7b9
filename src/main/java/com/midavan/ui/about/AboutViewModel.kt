/*
 * A ViewModel that only holds the web URL supplier and contact email provider passed in when it is
 * built.
 */
package com.midavan.ui.about

import androidx.lifecycle.ViewModel
import app.text.ContactEmailProvider
import app.text.ValueSupplier

class AboutViewModel(
    val webUrlProvider: ValueSupplier,
    val contactEmailProvider: ContactEmailProvider
) : ViewModel()
