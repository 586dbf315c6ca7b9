/*
 * Maps every call log item model to null and ignores its contents.
 */
package app.calllog.ui

import app.model.CallLogItemModel

object CallLogNoOp: (CallLogItemModel) -> Any? {
	override fun invoke(item: CallLogItemModel): Any? = null
}
