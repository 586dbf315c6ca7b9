/*
 * Screen state holding the ordered privacy-policy items, which may be of either item subtype.
 */
package app.privacy

data class PrivacyPolicyViewState(val items: List<PrivacyPolicyBaseItem>)
