package app.privacy

interface PrivacyPolicyListener {
    fun onBackClick()
    fun onTermsClick()
    fun onPrivacyClick()
    /**
     * Receives whichever subtype was tapped, so implementations may need to check the type.
     */
    fun onItemClick(item: PrivacyPolicyBaseItem)
}
