/*
 * Keeps all call screen state in one StateFlow of CallViewState, replacing it with a copy on every
 * change. Three subscribers start in viewModelScope at creation. applyCallUpdate merges each
 * CallData into the call map and picks the idle, single, multi or conference type that fits.
 * callsById maps call control ids to container view models for answering and hanging up. The
 * incoming-call gesture drives a circle: startRippleAnimation grows it, and the release methods
 * stretch it toward a target until it fills. They then run the answer or dismiss action,
 * animateHideControls shrinks it back, and clearRipple resets it. Both animations share
 * animatorSet, and each start cancels the set that is running.
 */
package com.midavan.ui.call

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.telecom.CallAudioState
import android.telecom.VideoProfile
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.call.container.AudioRouteSubscriber
import app.call.container.CallDismissAction
import app.call.container.CallRetryAction
import app.call.container.CallBridgeSubscriber
import app.call.container.CallContainerViewModel
import app.call.container.CanAddCallSubscriber
import app.call.container.PulseAnimatorUpdateListener
import app.call.container.RingAnimatorUpdateListener
import app.call.container.SlideAnimatorUpdateListener
import app.data.ReportSource
import app.telecom.AudioRouteManager
import app.telecom.CallsState
import app.telecom.CallVisibilityState
import app.usecase.GetOngoingCallUseCase
import app.usecase.NullablePhoneNumberLookup
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ui.call.CallData
import ui.call.CallViewState
import ui.call.ConferenceViewState
import ui.call.IdleCallType
import ui.call.MultiCallType
import ui.call.SingleCallType
import java.util.Objects
import kotlin.math.absoluteValue
import kotlin.math.hypot

class CallViewModel(
    val callSource: GetOngoingCallUseCase,
    val phoneLookup: NullablePhoneNumberLookup,
    val updatePhoneNumber: ReportSource,
    val callBridge: CallsState,
    val canAddCallBridge: CallVisibilityState,
    val audioControl: AudioRouteManager
) : ViewModel() {

    /**
     * Keyed by call control id. answerCall and hangUpCall do nothing for an id that is not here.
     */
    val callsById: MutableMap<String, CallContainerViewModel> = mutableMapOf()

    /**
     * The single source of screen state. Every method writes a new copy, so collectors always
     * receive a new value.
     */
    val stateFlow = MutableStateFlow(CallViewState())
    val stateFlowReadOnly : StateFlow<CallViewState> = stateFlow

    /**
     * With no replay and no buffer, an emit that happens while nothing is collecting is dropped.
     * toastEvent and stateChannelReadOnly are both read-only views of this flow.
     */
    val stateChannel = MutableSharedFlow<Int>()
    val toastEvent: SharedFlow<Int> get() = stateChannel
    val audioController: AudioRouteManager get() = audioControl
    val stateChannelReadOnly: SharedFlow<Int> = stateChannel


    /**
     * Holds the running ripple or hide animation, or null when neither is running.
     */
    var animatorSet: AnimatorSet? = null

    /**
     * The launches are cancelled with viewModelScope when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            CallBridgeSubscriber(this@CallViewModel)()
        }

        viewModelScope.launch {
            CanAddCallSubscriber(this@CallViewModel)()
        }

        viewModelScope.launch {
            AudioRouteSubscriber(this@CallViewModel)()
        }

        // With true, the call goes to Bluetooth when a headset is connected, and otherwise to the
        // wired or earpiece route.
        setAudioRouteSpeaker(true)
    }

    override fun onCleared() {
        // Cancelling fires the set's cancel listener, which clears the reference.
        animatorSet?.cancel()
    }

    fun startRippleAnimation(endRadius: Float, offsetX: Float, offsetY: Float, size: Float) {
        // The centre is the offset plus half the size. For example, offset (100, 200) with size 80
        // gives a centre of (140, 240).
        val circleSize = size / 2
        stateFlow.value = stateFlow.value.copy(
            incomingCallControlsViewState = stateFlow.value.incomingCallControlsViewState.copy(
                circleX = offsetX + circleSize,
                circleY = offsetY + circleSize
            )
        )
        // The radius grows from 0 to endRadius over 150 ms. End and cancel drop the reference, so
        // animatorSet holds only a running set.
        // A running ripple is cancelled first, so its end does not drop the new set.
        animatorSet?.cancel()
        animatorSet = AnimatorSet().also {
            ValueAnimator.ofFloat(0f, endRadius).apply {
                // Each animated radius value is handed to RingAnimatorUpdateListener with this
                // view model.
                addUpdateListener(RingAnimatorUpdateListener(this@CallViewModel))
            }.let { anim ->
                it.playTogether(anim)
            }
        }
        animatorSet?.duration = 150L
        animatorSet?.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit

                override fun onAnimationCancel(animation: Animator) {
                    animatorSet = null
                }

                override fun onAnimationEnd(animation: Animator) {
                    animatorSet = null

                }

                override fun onAnimationStart(animation: Animator) = Unit
            }
        )
        animatorSet?.start()
    }

    fun clearRipple() {
        // Only the circle fields are reset. Target positions and circleMaxRadius stay, so the
        // release methods keep working afterwards.
        stateFlow.value = stateFlow.value.copy(
            incomingCallControlsViewState = stateFlow.value.incomingCallControlsViewState.copy(
                circleMaxRadiusAnim = null,
                circleX = null,
                circleY = null,
                circleRadius = null
            )
        )
    }

    fun closeContactMenu() {
        // requireNonNull throws if no call menu state exists yet.
        stateFlow.value = stateFlow.value.copy(
            callMenuViewState = Objects.requireNonNull(stateFlow.value.callMenuViewState).copy(
                isExpanded = false
            )
        )
    }

    fun clearDialogState(){
        stateFlow.value = stateFlow.value.copy(
            incomingCallControlsViewState = stateFlow.value.incomingCallControlsViewState.copy(
                isMessageResponseVisible = false
            )
        )
    }

    fun answerCall(callControlId: String) {
        // Answers as audio only. Nothing happens if the id is unknown or the container has no
        // call.
        callsById[callControlId]?.callControl?.call?.answer(VideoProfile.STATE_AUDIO_ONLY)
    }

    fun setAudioRouteSpeaker(useSpeaker: Boolean) {
        // Bluetooth is chosen only when useSpeaker is true and a headset is connected. Every other
        // case goes to the wired or earpiece route. The flag is written even if inCallService is
        // null and no route was set.
        var hasBTHeadset: Boolean
        val audio = audioControl
        when {
            useSpeaker && audio.isBluetoothHeadsetConnected() -> {
                audio.inCallService?.setAudioRoute(CallAudioState.ROUTE_BLUETOOTH)
                hasBTHeadset = true
            }
            else -> {
                audio.inCallService?.setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE)
                hasBTHeadset = false
            }
        }
        audio.bluetoothConnected = hasBTHeadset
    }

    fun animateHideControls() {
        val maxRadiusAnim = stateFlow.value.incomingCallControlsViewState.circleMaxRadiusAnim
        val maxRadius = stateFlow.value.incomingCallControlsViewState.circleMaxRadius
        val circleRadius = stateFlow.value.incomingCallControlsViewState.circleRadius
        // The shrink runs only while the circle is not full. For example, radius 120 with max 120
        // skips it, so a circle that already fired its action stays as it is.
        if (circleRadius == null || maxRadius == null || circleRadius < maxRadius) {
            animatorSet?.cancel()
            val animators = ArrayList<Animator>()
            // One animator is built for each non-null value, each going from that value to 0.
            maxRadiusAnim?.let { radius ->
                ValueAnimator.ofFloat(radius, 0f).apply {
                    addUpdateListener(PulseAnimatorUpdateListener(this@CallViewModel))
                }.let { anim ->
                    animators.add(anim)
                }
            }
            circleRadius?.let { radius ->
                ValueAnimator.ofFloat(radius, 0f).apply {
                    addUpdateListener(SlideAnimatorUpdateListener(this@CallViewModel))
                }.let { anim ->
                    animators.add(anim)
                }
            }
            when {
                // With nothing to animate, the circle is reset at once.
                animators.isEmpty() -> {
                    clearRipple()
                }
                else -> {
                    animatorSet = AnimatorSet().also {
                        it.playTogether(animators)
                    }
                    animatorSet?.duration = 200L
                    animatorSet?.addListener(
                        object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animator: Animator) = Unit
                            override fun onAnimationStart(animator: Animator) = Unit

                            // Ending and cancelling both reset the circle, so the state is cleared
                            // even when another animation cuts this one short.
                            override fun onAnimationEnd(animator: Animator) {
                                animatorSet = null
                                clearRipple()
                            }

                            override fun onAnimationCancel(animator: Animator) {
                                animatorSet = null
                                clearRipple()
                            }
                        }
                    )
                    animatorSet?.start()
                }
            }
        }
    }

    fun hangUpCall(callControlId: String) {
        // Disconnects the call and then resets the mute flag in the view state.
        callsById[callControlId]?.callControl?.disconnect()
        setMuted(muted = false)
    }

    fun setMuted(muted: Boolean) {
        // Only the view state changes. No audio call is made here.
        val controls = stateFlow.value.callControlsViewState.copy(isMuteOn = muted)
        stateFlow.value = stateFlow.value.copy(callControlsViewState = controls)
    }

    /** Opens or closes the DTMF dial pad panel. */
    fun onToggle(enabled: Boolean) {
        stateFlow.value = stateFlow.value.copy(
            callControlsViewState = stateFlow.value.callControlsViewState.copy(isPanelOpen = enabled)
        )
    }

    /** Minimizes or restores the call controls. */
    fun onSwitch(enabled: Boolean) {
        stateFlow.value = stateFlow.value.copy(
            callControlsViewState = stateFlow.value.callControlsViewState.copy(isMinimized = enabled)
        )
    }

    /** A drag on the answer target at (x, y): reveals the circle and answers once it is full. */
    fun releaseOnFirstTarget(x: Float, y: Float, callControlId: String) {
        val state = stateFlow.value.incomingCallControlsViewState
        // Nothing happens until the maximum radius and all three target values are known.
        val maxRadius = state.circleMaxRadius ?: return
        if (state.firstTargetX != null && state.firstTargetY != null && state.firstTargetSize != null) {
            // CallRetryAction is passed as the action that revealCircle runs once the circle is
            // full.
            revealCircle(x, y, state.firstTargetX, state.firstTargetY, state.firstTargetSize, maxRadius, CallRetryAction(this, callControlId))
        }
    }

    /** A drag on the reject target at (x, y): reveals the circle and hangs up once it is full. */
    fun releaseOnSecondTarget(x: Float, y: Float, callControlId: String) {
        val state = stateFlow.value.incomingCallControlsViewState
        val maxRadius = state.circleMaxRadius ?: return
        if (state.secondTargetX != null && state.secondTargetY != null && state.secondTargetSize != null) {
            // CallDismissAction is passed as the action that revealCircle runs once the circle is
            // full.
            revealCircle(x, y, state.secondTargetX, state.secondTargetY, state.secondTargetSize, maxRadius, CallDismissAction(this, callControlId))
        }
    }

    fun revealCircle(offsetX: Float, offsetY: Float, offsetAnimX: Float, offsetAnimY: Float, size: Float, maxRadius: Float, listener: () -> Unit) {
        // The circle is centred on the target, and its radius is the drag offset's distance from
        // the origin, capped at maxRadius. For example, offset (30, 40) with max 100 gives 50, and
        // the action does not run. Offset (90, 80) gives about 120.4, which is capped to 100, and
        // the action runs.
        val circleSize = size / 2
        val newOffsetX = offsetAnimX + circleSize
        val newOffsetY = offsetAnimY + circleSize
        var dist = hypot(offsetX.absoluteValue.toDouble(), offsetY.absoluteValue.toDouble()).toFloat()

        if (dist >= maxRadius) {
            dist = maxRadius
        }

        stateFlow.value = stateFlow.value.copy(
            incomingCallControlsViewState = stateFlow.value.incomingCallControlsViewState.copy(
                circleX = newOffsetX,
                circleY = newOffsetY,
                circleRadius = dist
            )
        )
        // The action runs on every call that reaches the maximum radius, so repeated drag events
        // past the edge run it again each time.
        if (dist >= maxRadius) {
            listener.invoke()
        }
    }

    companion object {

        // Puts the updated call into the current call map and picks the call type that fits it
        fun applyCallUpdate(callViewModel: CallViewModel, call: CallData) {
            val callTypeViewState = callViewModel.stateFlow.value.callTypeViewState
            val callsById: MutableMap<String, CallData> =
                callTypeViewState.callDataMap.toMutableMap()
            // An update for an id already in the map replaces that entry, so repeated updates for
            // one call do not grow the map.
            callsById[call.callControlId] = call
            // Idle becomes single on the first update, and one call more makes several calls. A
            // conference keeps its other fields and gets only the new map.
            callViewModel.stateFlow.value = when (callTypeViewState) {
                is IdleCallType -> callViewModel.stateFlow.value.copy(
                    callTypeViewState = SingleCallType(callsById)
                )
                is MultiCallType -> callViewModel.stateFlow.value.copy(
                    callTypeViewState = MultiCallType(callsById)
                )
                is SingleCallType -> when {
                    // For example, Single holding call A plus an update for A stays at size 1 and
                    // remains Single. An update for a new call B makes size 2 and switches to
                    // Multi.
                    callsById.size == 1 -> callViewModel.stateFlow.value.copy(
                        callTypeViewState = SingleCallType(callsById)
                    )
                    else -> callViewModel.stateFlow.value.copy(
                        callTypeViewState = MultiCallType(callsById)
                    )
                }
                is ConferenceViewState -> {
                    val conferenceViewState = callViewModel.stateFlow.value.callTypeViewState as ConferenceViewState
                    callViewModel.stateFlow.value.copy(
                        callTypeViewState = conferenceViewState.copy(callDataMap = callsById)
                    )
                }
            }
        }
    }
}
