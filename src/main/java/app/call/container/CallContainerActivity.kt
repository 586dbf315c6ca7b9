package app.call.container

/** The call screen's base activity, which holds its wake lock. */
typealias CallContainerActivity = app.wakelock.WakeLockActivity
