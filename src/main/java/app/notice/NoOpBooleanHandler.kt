package app.notice

// Callback that ignores the result
val NoOpBooleanHandler: (Boolean) -> Unit = {}
