/*
 * Pairs each emergency service with the integer kept in serviceCode.
 */
package app.model

enum class EmergencyService(val serviceCode: Int) {
    AMBULANCE(1),
    FIREFIGHTERS(2),
    POLICE(3),
    EMERGENCY_DISPATCHING(4)
}
