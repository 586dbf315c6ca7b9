package app.calllog

/**
 * Everything the detail screen's own controls ask for: back, the overflow menu, the thumbs and the
 * rating sheet, the name sheet, and a refresh of the number.
 */
interface CallLogDetailListener {
  fun onBackClick()
  fun onShowWeb(url: String)
  fun onCopyToClipboard(text: String)
  fun onPositiveRatingClick()
  fun onNegativeRatingClick()
  fun onRatingChange(comment: String)
  fun onRatingSubmitClick(comment: String)
  fun onEditNameClick()
  fun onNameChange(name: String)
  fun onNameSubmitClick(name: String)
  /**
   * Swipe-to-refresh calls this with the current detail's country and national number.
   */
  fun onCallLogClick(isoCountry: String, numberNationalUri: String)
}
