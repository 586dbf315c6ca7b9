/*
 * Supplies the base web URL stored in the app's string resources.
 */
package app.info.providers

import android.content.Context
import app.text.ValueSupplier
import com.midavan.R

class WebUrlProvider(private val context: Context) : ValueSupplier {
    override fun get() = context.getString(R.string.web)
}
