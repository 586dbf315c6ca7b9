/*
 * Sealed base for list entries, each with a title string resource and an expansion flag.
 */
package app.privacy

sealed class PrivacyPolicyBaseItem {
    abstract val isExpanded: Boolean
    abstract val titleTextRes: Int
}
