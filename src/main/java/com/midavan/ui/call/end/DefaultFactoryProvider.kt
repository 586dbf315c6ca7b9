/*
 * Supplies an activity's default ViewModel factory as a function value, read at the moment it is
 * invoked.
 */
package com.midavan.ui.call.end

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(
    private val activity: ComponentActivity
) : (()-> ViewModelProvider.Factory) {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
