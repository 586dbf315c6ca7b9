/*
 * Mirrors the audio route flow into the call screen's control state: each emitted route rewrites
 * the Bluetooth flag and headset name in the view model's state flow. It suspends for as long as
 * the route flow is being collected.
 */
package app.call.container

import android.media.AudioDeviceInfo
import android.media.AudioManager
import app.telecom.AudioRoute
import com.midavan.ui.call.CallViewModel

class AudioRouteSubscriber(private val viewModel: CallViewModel) {

    suspend operator fun invoke() {
        viewModel.audioControl
            .audioRoute
            .collect { route ->
                val callControlsViewState = viewModel.stateFlow.value.callControlsViewState
                val updatedControls = callControlsViewState.copy(
                    isBluetoothOn = route == AudioRoute.BLUETOOTH,
                    bluetoothHeadsetName = viewModel.audioControl.run {
                        // The headset name is looked up for every route, not only Bluetooth, so it
                        // can be set while isBluetoothOn is false; without the connect permission,
                        // or with no SCO output, it is null.
                        if (hasBluetoothConnectPermission()) {
                            audioManager
                                .getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                                ?.filter { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO }
                                ?.firstOrNull()
                                ?.productName
                                ?.toString()
                        } else null
                    }
                )
                viewModel.stateFlow.value = viewModel.stateFlow.value.copy(
                    callControlsViewState = updatedControls
                )
            }
    }
}
