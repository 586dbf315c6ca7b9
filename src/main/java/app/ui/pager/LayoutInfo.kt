package app.ui.pager

/**
 * The pager's viewport size and the size of one page along the scroll axis, in pixels.
 */
class LayoutInfo(val viewportSize: Int, val pageSize: Int)
