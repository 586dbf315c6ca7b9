/*
 * Two collectors for SettingsApplicationViewModel. Each is a suspend function of a scope that
 * stays suspended for as long as its flow keeps emitting. The load collector maps the stored
 * ApplicationType onto both switches, and the other copies the incoming-call identification flag.
 * Both write through update and copy, so each changes only its own fields and neither overwrites
 * the other's.
 */
package settings

import app.model.ApplicationType
import com.midavan.ui.settings.application.SettingsApplicationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Follows the stored application type into the two switches. */
class SettingsApplicationLoadCoroutine(
    private val viewModel: SettingsApplicationViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.preferences.getSettingsFlow().collect { type ->
            viewModel.mutableState.update {
                // Both switches come from one type, so at most one of support and default is on,
                // and any other type turns both off.
                it.copy(
                    support = it.support.copy(supportApplicationChecked = type == ApplicationType.SUPPORT),
                    application = it.application.copy(isDefault = type == ApplicationType.DEFAULT),
                )
            }
        }
    }
}

/** Follows the stored incoming-call identification flag into its switch. */
class SettingsApplicationSaveCoroutine(
    private val viewModel: SettingsApplicationViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.preferences.getChanges().collect { enabled ->
            viewModel.mutableState.update {
                it.copy(support = it.support.copy(incomingCallIdentificationChecked = enabled))
            }
        }
    }
}
