package app.calllog

interface CallLogDetailListener {
  fun onBackClicked()
  fun onCallClicked()
  fun onPhoneNumberClicked(phoneNumber: String)
  fun onMessageClicked()
  fun onAddContactClicked()
  fun onShareClicked(text: String)
  fun onNameClicked(name: String)
  /**
   * Swipe-to-refresh also calls this, with the current detail's phoneNumber and id.
   */
  fun onRecordSelected(phoneNumber: String, recentRecordId:String)
  fun onCommentClicked(phoneNumberId: String)
  fun onReportClicked(phoneNumberId: String)
  fun onBlockClicked(phoneNumberId: String)
}
