package app.call.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import ui.call.CallData

// Класс для отображения информации о звонке
class CallInfoContent(private val info: CallData?) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Отображаем заголовок с информацией о звонке
        showCallStatus(title = info?.callTime ?: "", callData = info?.callState)
    }
}
