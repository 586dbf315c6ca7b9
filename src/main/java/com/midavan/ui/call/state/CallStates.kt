package com.midavan.ui.call.state

// The call screen's names for the call-type view states of ui.call.

typealias NoCallViewState = ui.call.IdleCallTypeViewState
typealias SingleCallViewState = ui.call.SingleCallTypeViewState
typealias MultipleCallsViewState = ui.call.MultiCallTypeViewState
typealias ConferenceViewState = ui.call.ConferenceViewState
