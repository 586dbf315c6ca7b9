/*
 * Wraps a platform service whose five methods all return Unit and do nothing. A TextInputService
 * built on it therefore starts no input session and shows or hides no keyboard.
 */
package app.dialer.input

import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService

/**
 * A text input service that never opens the system keyboard, for fields typed with the dial pad.
 */
class NoopTextInputService : TextInputService(object : PlatformTextInputService {
    /**
     * Neither callback is ever invoked, so no IME edit commands or actions reach the field.
     */
    override fun startInput(
        value: TextFieldValue,
        imeOptions: ImeOptions,
        onEditCommand: (List<EditCommand>) -> Unit,
        onImeActionPerformed: (ImeAction) -> Unit
    ) = Unit

    override fun stopInput() = Unit

    override fun showSoftwareKeyboard() = Unit

    override fun hideSoftwareKeyboard() = Unit

    override fun updateState(oldValue: TextFieldValue?, newValue: TextFieldValue) = Unit
})
