package app.endcall.ui

import settings.ApplicationSettingsListener

/**
 * Lets a ApplicationSettingsListener be passed where a (Boolean) -> Unit is expected.
 */
@Suppress("NAME_SHADOWING")
private class CheckedChangeAdapter(

  private val receiver: ApplicationSettingsListener

) : (Boolean) -> Unit {

  override fun invoke(checked: Boolean) {
    receiver.onCheckedChange(checked)
  }
}
