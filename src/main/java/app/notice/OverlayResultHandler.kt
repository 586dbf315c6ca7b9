package app.notice

// Requests the overlay permission once the given result is granted
class OverlayResultHandler(val activity: OverlayPermissionActivity) : (Boolean) -> Unit {
    /**
     * A denial is ignored, and the overlay check's own result is discarded.
     */
    override fun invoke(granted: Boolean) {
        if (granted) {
            activity.requestOverlayPermission(NoOpBooleanHandler)
        }
    }
}
