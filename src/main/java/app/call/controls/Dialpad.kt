/*
 * Draws the twelve-key DTMF pad as three weighted columns of 56dp keys and reports each tap as a
 * label and an optional letters string. Every label and letter set comes from string resources
 * read during composition. Each key's click lambda captures the text already resolved, so the
 * listener gets what the key shows, except that the shown letters are uppercased. Three key
 * composables split the work: keyWithLetters for 1 to 9 with a caption line, singleCharKey for 0
 * and #, and asteriskKey for *, which hands its own label to the callback.
 */
package app.call.controls

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.ClickableBox
import app.theme.LocalMidaVanColors
import app.theme.dialpadKey
import com.midavan.R

/**
 * Unlike the other keys, it resolves its own label and passes it to onKeyClick, so the caller
 * needs no access to the asterisk resource.
 */
@Composable
fun asteriskKey(onKeyClick: (String) -> Unit) = run {
    val asterisk = stringResource(R.string.dialpad_asterisk)
    val colors = LocalMidaVanColors.current
    ClickableBox(
        modifier = Modifier.size(56.dp),
        surfaceColor = colors.whiteTransparent08,
        onClick = {
            onKeyClick(asterisk)
        }
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Bold onSurface text with 6dp of top padding and no caption line, unlike the keys for
            // 1 to 9.
            Text(
                text = asterisk,
                color = colors.onSurface,
                modifier = Modifier.padding(top = 6.dp),
                style = MaterialTheme.typography.dialpadKey.copy(fontWeight = FontWeight.Bold)
            )
        }
    }
}

/**
 * Used for 1 to 9, with letters defaulting to null. The key sends nothing itself, so the caller's
 * onClick decides what the listener receives.
 */
@Composable
fun keyWithLetters(onClick: () -> Unit, digit: String, letters: String? = null) {
    val colors = LocalMidaVanColors.current
    ClickableBox(
        modifier = Modifier.size(56.dp),
        surfaceColor = colors.whiteTransparent08,
        onClick = onClick
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The digit is bold dialpadKey text in onSurface; the letters below use the same
            // colour at 80% alpha.
            Text(
                text = digit,
                color = colors.onSurface,
                style = MaterialTheme.typography.dialpadKey.copy(fontWeight = FontWeight.Bold)
            )
            // Rendered even when letters is null. An empty Text still takes one line, so lettered
            // and unlettered keys stay the same height and their digits line up across a row. The
            // -8dp offset moves the caption up without changing the measured size.
            Text(
                text = letters?.uppercase() ?: "",
                color = colors.onSurface.copy(alpha = 0.8f),
                style = MaterialTheme.typography.caption.copy(fontSize = 10.sp),
                modifier = Modifier.offset(y = (-8).dp)
            )
        }
    }
}

/**
 * Used for 0 and #: one line of white text with 2dp of bottom padding and no caption line, unlike
 * keyWithLetters.
 */
@Composable
fun singleCharKey(onClick: () -> Unit, char: String) {
    val colors = LocalMidaVanColors.current
    ClickableBox(
        modifier = Modifier.size(56.dp),
        surfaceColor = colors.whiteTransparent08,
        onClick = onClick
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = char,
                color = colors.white,
                modifier = Modifier.padding(bottom = 2.dp),
                style = MaterialTheme.typography.dialpadKey.copy(fontWeight = FontWeight.Bold)
            )
        }
    }
}

/**
 * The listener gets the key's label and its letters resource, or null letters for 1, *, 0 and #.
 * The grid is built column by column, so a visual row is made of the nth key of each column.
 */
@Composable
fun Dialpad(
    listener: (String, String?) -> Unit,
    modifier: Modifier = Modifier
) {
    // Spacers go only between keys, so each column is four keys and three gaps tall.
    val keySpacing = dimensionResource(R.dimen.dialpad_key_spacing)

    // All three columns have weight 1f, so they split the width equally and each 56dp key is
    // centred in its third.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
    ) {
        // 1st column: 1 4 7 *
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 1 goes through keyWithLetters without letters, not through singleCharKey, so it
            // keeps the empty caption line of 2 and 3 beside it in the top visual row.
            val one = stringResource(R.string.dialpad_one)
            keyWithLetters(
                onClick = { listener(one, null) },
                digit = one
            )

            // The gap comes from the dialpad_key_spacing dimension, so it follows the resource
            // configuration rather than a fixed dp value.
            Spacer(Modifier.height(keySpacing))

            val four = stringResource(R.string.dialpad_four)
            // The letters string is shown uppercased on the key but passed to the listener as the
            // resource gives it, so a lowercase resource is displayed in capitals and sent in
            // lowercase.
            val fourLetters = stringResource(R.string.dialpad_four_letters)
            keyWithLetters(
                onClick = { listener(four, fourLetters) },
                digit = four,
                letters = fourLetters
            )

            Spacer(Modifier.height(keySpacing))

            val seven = stringResource(R.string.dialpad_seven)
            val sevenLetters = stringResource(R.string.dialpad_seven_letters)
            keyWithLetters(
                onClick = { listener(seven, sevenLetters) },
                digit = seven,
                letters = sevenLetters
            )

            Spacer(Modifier.height(keySpacing))

            // Unlike the other keys, this label comes back through the callback argument, but the
            // letters are still null.
            asteriskKey(onKeyClick = { asterisk -> listener(asterisk, null) })
        }

        // 2nd column: 2 5 8 0
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Column two holds 2, 5, 8 and 0. Its nth key lines up with the nth key of the other
            // columns only because every key is 56dp and every gap is keySpacing.
            val two = stringResource(R.string.dialpad_two)
            val twoLetters = stringResource(R.string.dialpad_two_letters)
            keyWithLetters(
                onClick = { listener(two, twoLetters) },
                digit = two,
                letters = twoLetters
            )

            Spacer(Modifier.height(keySpacing))

            val five = stringResource(R.string.dialpad_five)
            val fiveLetters = stringResource(R.string.dialpad_five_letters)
            keyWithLetters(
                onClick = { listener(five, fiveLetters) },
                digit = five,
                letters = fiveLetters
            )

            Spacer(Modifier.height(keySpacing))

            val eight = stringResource(R.string.dialpad_eight)
            val eightLetters = stringResource(R.string.dialpad_eight_letters)
            keyWithLetters(
                onClick = { listener(eight, eightLetters) },
                digit = eight,
                letters = eightLetters
            )

            Spacer(Modifier.height(keySpacing))

            // 0 uses singleCharKey, so the bottom row mixes styles: * comes from asteriskKey,
            // while 0 and # come from singleCharKey. A padding or colour change in one should be
            // compared with the others to keep that row consistent.
            val zero = stringResource(R.string.dialpad_zero)
            singleCharKey(
                onClick = { listener(zero, null) },
                char = zero
            )
        }

        // 3rd column: 3 6 9 #
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val three = stringResource(R.string.dialpad_three)
            val threeLetters = stringResource(R.string.dialpad_three_letters)
            keyWithLetters(
                onClick = { listener(three, threeLetters) },
                digit = three,
                letters = threeLetters
            )

            Spacer(Modifier.height(keySpacing))

            val six = stringResource(R.string.dialpad_six)
            val sixLetters = stringResource(R.string.dialpad_six_letters)
            keyWithLetters(
                onClick = { listener(six, sixLetters) },
                digit = six,
                letters = sixLetters
            )

            Spacer(Modifier.height(keySpacing))

            val nine = stringResource(R.string.dialpad_nine)
            val nineLetters = stringResource(R.string.dialpad_nine_letters)
            keyWithLetters(
                onClick = { listener(nine, nineLetters) },
                digit = nine,
                letters = nineLetters
            )

            Spacer(Modifier.height(keySpacing))

            // # has no letters, so the listener gets null as the second argument, which
            // InCallContent turns into an empty string before sending the tone.
            val hash = stringResource(R.string.dialpad_hash)
            singleCharKey(
                onClick = { listener(hash, null) },
                char = hash
            )
        }
    }
}
