/*
 * Returns viewport size minus page size; 1080 and 900 give 180.
 */
package app.ui.pager

val PageOffsetLambda: (LayoutInfo)
-> Float = {
layoutInfo:
LayoutInfo ->
  layoutInfo.viewportSize.toFloat() - layoutInfo.pageSize
}
