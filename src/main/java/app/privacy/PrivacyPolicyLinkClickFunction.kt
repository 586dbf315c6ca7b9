/*
 * Handles a tap at a character offset in annotated text. It looks for a terms-tagged or
 * privacy-tagged annotation at that offset and fires the matching callback.
 */
package app.privacy

import androidx.compose.ui.text.AnnotatedString
import app.functions.OneArgFunction
import app.functions.ZeroArgFunction

class PrivacyPolicyLinkClickFunction(
    private val annotatedText: AnnotatedString,
    private val onTermsClick: ZeroArgFunction<Unit>,
    private val onPrivacyClick: ZeroArgFunction<Unit>
) : OneArgFunction<Int, Unit> {
    override fun invoke(offset: Int) {
        // Start and end both equal the offset, so only annotations covering that character match.
        // For example, a terms annotation over 10 until 20 matches offset 12 but not offset 20.
        annotatedText
            .getStringAnnotations(
                tag = "terms_tag",
                start = offset,
                end = offset
            )
            .firstOrNull()?.let { onTermsClick() }
        // This check runs separately rather than as an else, so an offset covered by both tags
        // fires both callbacks.
        annotatedText
            .getStringAnnotations(
                tag = "privacy_tag",
                start = offset,
                end = offset
            )
            .firstOrNull()?.let { onPrivacyClick() }
    }
}
