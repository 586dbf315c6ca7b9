/*
 * Supplies the contact email address stored in the app's string resources.
 */
package app.info.providers

import android.content.Context
import app.text.ContactEmailProvider
import com.midavan.R

class EmailProvider(private val context: Context) : ContactEmailProvider {
    override fun get() = context.getString(R.string.email)
}
