/*
 * Makes ui.call's CallTypeViewState available in this package under the same name.
 */
package calltype

typealias CallTypeViewState = ui.call.CallTypeViewState
