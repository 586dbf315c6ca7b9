package app.call.ui2

import androidx.compose.runtime.Composable
import ui.call.CallTypeViewState
import ui.call.ConferenceViewState
import ui.call.IdleCallTypeViewState
import ui.call.MultiCallTypeViewState
import ui.call.SingleCallTypeViewState
import ui.style.CallStyle
import ui.style.ConferenceCallItemButtonsListener
import ui.style.MultipleCallItemButtonsListener

// Класс для отображения состояния звонка (секундомер, одиночный звонок, конференция)
class CallStateContent(
    private val title: String,
    private val state: CallTypeViewState,
    private val onAction: CallStyle,
    private val onSelect: MultipleCallItemButtonsListener,
    private val onToggle: ConferenceCallItemButtonsListener,
) {
    @Composable
    fun Content(showStopWatch: Boolean) {
        // In stopwatch mode only the title is shown, whatever the state.
        if (showStopWatch) {
            TextLine(text = title)
        } else {
            when (state) {
                // В состоянии NoCallState ничего не отображаем
                is IdleCallTypeViewState -> {}
                // Отображаем контент для списка звонков
                is MultiCallTypeViewState -> CallContent(state.callDataMap.values.toList(), onSelect)
                // Отображаем элементы для конференции
                is ConferenceViewState -> renderCallMap(true, state.isExpanded, state.callDataMap, onAction, onSelect, onToggle)
                // Отображаем элементы для одиночного звонка
                is SingleCallTypeViewState -> renderCallMap(false, true, state.callDataMap, onAction, onSelect, onToggle)
            }
        }
    }
}
