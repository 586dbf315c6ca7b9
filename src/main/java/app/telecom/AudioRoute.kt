/*
 * Lists two audio routes: wired or earpiece as one route, and Bluetooth.
 */
package app.telecom

enum class AudioRoute { WIRED_OR_EARPIECE, BLUETOOTH }
