/*
 * Composed modifier that adds padding equal to the navigation-bar window insets, which it reads
 * from accompanist's LocalWindowInsets.
 */
package app.about

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import kotlin.Function3

class InsetsPaddingModifier(
    bottom: Boolean,
    start: Boolean,
    end: Boolean
) : Function3<Modifier, Composer, Int, Modifier> {

    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ): Modifier {
        // Only the start, end and bottom sides are padded, never the top.
        // rememberInsetsPaddingValues turns the insets into a PaddingValues object that is
        // remembered across recompositions.
        return modifier.padding(
            rememberInsetsPaddingValues(
                LocalWindowInsets.current.navigationBars,
                applyStart = true,
                applyEnd = true,
                applyBottom = true
            )
        )
    }
}
