/*
 * Gives ViewModelLazy the activity's ViewModelStore, read each time the function is invoked.
 */
package com.midavan.ui.call.end

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : (()-> ViewModelStore) {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
