/*
 * Holds the call audio route as a state flow that starts at wired or earpiece. It also checks
 * whether a Bluetooth headset is connected, treating a missing BLUETOOTH_CONNECT permission as not
 * connected.
 */
package app.telecom

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.telecom.InCallService
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow

class AudioRouteManager(val context: Context) {

    val audioRoute = MutableStateFlow(AudioRoute.WIRED_OR_EARPIECE)
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val bluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    /**
     * This is sampled once at construction and is not updated here afterwards.
     */
    var bluetoothConnected = isBluetoothHeadsetConnected()
    var inCallService: InCallService? = null

    /**
     * The && checks the permission first and skips the adapter query without it, and a null
     * adapter gives false.
     */
    @SuppressLint("MissingPermission")
    fun isBluetoothHeadsetConnected() = hasBluetoothConnectPermission() &&
            bluetoothManager.adapter?.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothHeadset.STATE_CONNECTED

    fun hasBluetoothConnectPermission(): Boolean {
        // Before Android 12 (API 31) this runtime permission does not exist, so it counts as
        // granted.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) || PackageManager.PERMISSION_GRANTED ==
                ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
    }
}
