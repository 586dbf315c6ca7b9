package app.notice

/**
 * What a NoticeBanner reports: dismissed, or its button confirmed.
 */
interface NoticeCallbacks {
    fun onDismiss()

    fun onConfirm()
}
