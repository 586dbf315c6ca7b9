package app.call.ui2

import androidx.compose.runtime.Composable
import ui.call.CallListState
import ui.call.ConferenceViewState
import ui.call.NoCallState
import ui.call.SingleCallState

// Класс для отображения состояния звонка (секундомер, одиночный звонок, конференция)
class CallStateContent2(
    private val title: String,
    private val state: CallViewState,
    private val onAction: CallStyle,
    private val onSelect: MultipleCallItemButtonsListener,
    private val onToggle: ConferenceCallItemButtonsListener,
) {
    @Composable
    fun Content(showStopWatch: Boolean) {
        // In stopwatch mode only the title is shown, whatever the state.
        if (showStopWatch) {
            TextLine(title = title)
        } else {
            when (val s = state) {
                // В состоянии NoCallState ничего не отображаем
                is NoCallState -> {}
                // Отображаем контент для списка звонков
                is CallListState -> CallContent(s.callMap.values.toList())
                // Отображаем элементы для конференции
                is ConferenceViewState -> renderCallMap(true, s.isExpanded, s.callDataMap, onAction, onSelect, onToggle)
                // Отображаем элементы для одиночного звонка
                is SingleCallState -> renderCallMap(false, true, s.callDataMap, onAction, onSelect, onToggle)
            }
        }
    }
}
