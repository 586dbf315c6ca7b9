/*
 * Builds a dialer panel in Jetpack Compose: a centred number field, a four-row by three-column
 * dialpad and a row with call and delete buttons, or, in its place, one small toggle button.
 * DialerScreenContent is the entry point; it picks DialpadLayout or KeyboardToggle from
 * showKeypad, animates between them, and passes the caller's callbacks down unchanged. No state is
 * held here: the input text, the focus requester and the visibility flag all come from the caller.
 * Each dialpad press is reported as a DialKey plus that key's letters through one listener, so the
 * caller must turn key events into new input text.
 */
package app.dialer.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.midavan.R
import java.util.Locale
import app.dialer.input.NoopTextInputService
import app.model.DialKey
import app.theme.LocalMidaVanColors
import app.theme.dialpadDigit
import app.ui.components.ClickableBox

/**
 * Lays out the twelve keys column by column rather than row by row: the left column holds 1, 4, 7
 * and *, the middle one 2, 5, 8 and 0, and the right one 3, 6, 9 and #. The listener gets the
 * key's DialKey and, for 2 to 9, the same letters string shown on the key; 1, 0, * and # send null
 * as the second argument.
 */
@Composable
fun Keypad(
    listener: (DialKey, String?) -> Unit,
    modifier: Modifier = Modifier
) {
    // The 24dp top padding is part of the modifier chain after the caller's modifier, so it is
    // added to any padding the caller passes in.
    Row(modifier = modifier.fillMaxWidth().padding(top = 24.dp)) {
        // Each of the three columns has weight 1f, so each gets exactly a third of the row width,
        // and its keys are centred in that third.
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            val one = stringResource(id = R.string.dialpad_one)
            // Key 1 has no letters line, so it reports null instead of a letters string.
            DialpadKey(onClick = { listener(DialKey.KEY_CODE_1, null) }, text = one)
            Spacer(modifier = Modifier.height(15.dp))
            val four = stringResource(id = R.string.dialpad_four)
            val fourLetters = stringResource(id = R.string.dialpad_four_letters)
            DialpadKey(
                onClick = { listener(DialKey.KEY_CODE_4, fourLetters) },
                text = four,
                secondaryText = fourLetters
            )
            Spacer(modifier = Modifier.height(15.dp))
            val seven = stringResource(id = R.string.dialpad_seven)
            val sevenLetters = stringResource(id = R.string.dialpad_seven_letters)
            DialpadKey(
                onClick = { listener(DialKey.KEY_CODE_7, sevenLetters) },
                text = seven,
                secondaryText = sevenLetters
            )
            Spacer(modifier = Modifier.height(15.dp))
            // The asterisk key gets its label from its own string resource, but this lambda sends
            // null as the letters argument.
            AsteriskKey { listener(DialKey.KEY_CODE_ASTERISK, null) }
        }
        // The 15dp spacers sit between keys only, not after the last one, so each column is four
        // 64dp keys plus three 15dp gaps, 301dp tall in total.
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            val two = stringResource(id = R.string.dialpad_two)
            val twoLetters = stringResource(id = R.string.dialpad_two_letters)
            DialpadKey(
                onClick = { listener(DialKey.KEY_CODE_2, twoLetters) },
                text = two,
                secondaryText = twoLetters
            )
            Spacer(modifier = Modifier.height(15.dp))
            val five = stringResource(id = R.string.dialpad_five)
            val fiveLetters = stringResource(id = R.string.dialpad_five_letters)
            DialpadKey(
                onClick = { listener(DialKey.KEY_CODE_5, fiveLetters) },
                text = five,
                secondaryText = fiveLetters
            )
            Spacer(modifier = Modifier.height(15.dp))
            val eight = stringResource(id = R.string.dialpad_eight)
            val eightLetters = stringResource(id = R.string.dialpad_eight_letters)
            DialpadKey(
                onClick = { listener(DialKey.KEY_CODE_8, eightLetters) },
                text = eight,
                secondaryText = eightLetters
            )
            Spacer(modifier = Modifier.height(15.dp))
            val zero = stringResource(id = R.string.dialpad_zero)
            val plus = stringResource(id = R.string.dialpad_plus)
            // Zero is the only key with a long press: a tap reports KEY_CODE_0 and a long press
            // reports KEY_CODE_PLUS, while the plus sign is shown in the letters line.
            DialpadKey(
                onClick = { listener(DialKey.KEY_CODE_0, null) },
                onLongClick = { listener(DialKey.KEY_CODE_PLUS, null) },
                text = zero,
                secondaryText = plus
            )
        }
        // The right column mirrors the left one, ending with the hash key instead of the asterisk.
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            val three = stringResource(id = R.string.dialpad_three)
            val threeLetters = stringResource(id = R.string.dialpad_three_letters)
            DialpadKey(
                onClick = { listener(DialKey.KEY_CODE_3, threeLetters) },
                text = three,
                secondaryText = threeLetters
            )
            Spacer(modifier = Modifier.height(15.dp))
            val six = stringResource(id = R.string.dialpad_six)
            val sixLetters = stringResource(id = R.string.dialpad_six_letters)
            DialpadKey(
                onClick = { listener(DialKey.KEY_CODE_6, sixLetters) },
                text = six,
                secondaryText = sixLetters
            )
            Spacer(modifier = Modifier.height(15.dp))
            val nine = stringResource(id = R.string.dialpad_nine)
            val nineLetters = stringResource(id = R.string.dialpad_nine_letters)
            DialpadKey(
                onClick = { listener(DialKey.KEY_CODE_9, nineLetters) },
                text = nine,
                secondaryText = nineLetters
            )
            Spacer(modifier = Modifier.height(15.dp))
            val hash = stringResource(id = R.string.dialpad_hash)
            // Unlike AsteriskKey, HashKey receives its label from here and its click takes no
            // argument.
            HashKey(onClick = { listener(DialKey.KEY_CODE_HASH, null) }, text = hash)
        }
    }
}

/**
 * Draws one 64dp key with the digit on top and a caption line below. onLongClick is optional and
 * is passed straight to ClickableBox; only the zero key sets it.
 */
@Composable
private fun DialpadKey(
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    text: String,
    secondaryText: String? = null
) {
    // All dialpad keys, including * and #, use this same theme colour so the grid looks uniform.
    val backgroundColor: Color =
        LocalMidaVanColors.current.ultraLightGray
    ClickableBox(
        surfaceColor = backgroundColor,
        onClick = onClick,
        modifier = Modifier.size(64.dp),
        onLongClick = onLongClick
    ) {
        // Uppercasing with Locale.ROOT keeps the letters the same on every device locale; with the
        // Turkish locale, for example, a lowercase i would otherwise become a dotted capital. The
        // -8dp offset moves the caption closer to the digit without changing the space it takes in
        // the layout.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = text,
                style = MaterialTheme.typography.dialpadDigit.copy(fontWeight = FontWeight.Normal)
            )
            // The letters line is always laid out, empty when there are no letters
            Text(
                text = secondaryText?.uppercase(Locale.ROOT) ?: "",
                modifier = Modifier.offset(y = (-8).dp),
                color = LocalMidaVanColors.current.secondaryText,
                style = MaterialTheme.typography.caption
            )
        }
    }
}

/**
 * Single-line key for *. It has no caption line, so the 6dp top padding alone sets where the glyph
 * sits in the 64dp box. Its onClick takes the label string, which the click lambda supplies.
 */
@Composable
private fun AsteriskKey(onClick: (String) -> Unit) {
    val text = stringResource(id = R.string.dialpad_asterisk)
    val backgroundColor: Color =
        LocalMidaVanColors.current.ultraLightGray
    ClickableBox(
        surfaceColor = backgroundColor,
        onClick = { onClick(text) },
        modifier = Modifier.size(64.dp)
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = text,
                modifier = Modifier.padding(top = 6.dp),
                style = MaterialTheme.typography.dialpadDigit.copy(fontWeight = FontWeight.Normal)
            )
        }
    }
}

/**
 * Single-line key for #, placed by a 2dp bottom padding instead of the asterisk's top padding,
 * since the two glyphs sit differently within the same text style.
 */
@Composable
private fun HashKey(onClick: () -> Unit, text: String) {
    val backgroundColor: Color =
        LocalMidaVanColors.current.ultraLightGray
    ClickableBox(
        surfaceColor = backgroundColor,
        onClick = onClick,
        modifier = Modifier.size(64.dp)
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = text,
                modifier = Modifier.padding(bottom = 2.dp),
                style = MaterialTheme.typography.dialpadDigit.copy(fontWeight = FontWeight.Normal)
            )
        }
    }
}

/**
 * Row of three equal columns that matches the dialpad's columns, so the call button sits under the
 * middle column and delete sits under the right one.
 */
@Composable
private fun ActionRow(
    onCallClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onDeleteLongClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
    ) {
        // This empty column only takes up the left third, which keeps the call button centred
        // under key 0.
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
        }
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            // Modifier order matters here: size and the circular background fill the full 78dp,
            // then wrapContentSize centres the content, so clickable, which comes after it, covers
            // only the 36dp icon. The unbounded ripple with a 28dp radius draws a 56dp circle that
            // reaches past the icon but stays inside the 78dp background.
            Box(
                modifier = Modifier
                    .size(78.dp)
                    .background(LocalMidaVanColors.current.callButtonBackground, CircleShape)
                    .wrapContentSize(Alignment.Center)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = 28.dp),
                        onClick = onCallClick
                    )
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_phone_24),
                    contentDescription = stringResource(id = R.string.button),
                    modifier = Modifier.size(36.dp),
                    tint = LocalMidaVanColors.current.semiBlue
                )
            }
        }
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            // Delete forwards both a tap and a long press to the caller, which decides what each
            // one removes.
            ClickableBox(
                surfaceColor = LocalMidaVanColors.current.purple,
                onClick = onDeleteClick,
                modifier = Modifier.size(78.dp),
                onLongClick = onDeleteLongClick
            ) {
                Icon(
                    imageVector = Icons.Default.Clear,
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Stacks the field, the keypad and the action row. onCallClick captures input as it was at the
 * last recomposition, so a call always sends the text currently shown in the field.
 */
@Composable
private fun DialpadLayout(
    input: String,
    onInputChange: (String) -> Unit,
    focusRequester: FocusRequester,
    dialListener: (DialKey, String?) -> Unit,
    onStartCallClick: (String) -> Unit,
    onDeleteClick: () -> Unit,
    onDeleteLongClick: () -> Unit,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The field and the keypad share no wiring: keypad taps go to dialListener, and the field
        // only shows input, which the caller updates.
        InputField(input, onInputChange, focusRequester)
        // Disabled clickables keep taps on the gaps from doing anything
        Spacer(modifier = Modifier.height(16.dp).clickable(enabled = false) {})
        // The disabled clickable comes before the padding, so it also covers the 32dp side margins
        // and not only the keys.
        Keypad(
            dialListener,
            Modifier.clickable(enabled = false) {}.padding(horizontal = 32.dp)
        )
        Spacer(modifier = Modifier.height(16.dp).clickable(enabled = false) {})
        // The bottom padding of 16dp plus the spacer below it gives 32dp between the action row
        // and the bottom edge.
        ActionRow(
            onCallClick = { onStartCallClick(input) },
            onDeleteClick = onDeleteClick,
            onDeleteLongClick = onDeleteLongClick,
            modifier = Modifier
                .clickable(enabled = false) {}
                .padding(start = 32.dp, top = 0.dp, end = 32.dp, bottom = 16.dp)
        )
        Spacer(modifier = Modifier.height(16.dp).clickable(enabled = false) {})
    }
}

/**
 * Shows either the full dialpad or the toggle button, decided only by showKeypad. The caller must
 * pass modifier, since it has no default.
 */
@Composable
fun DialerScreenContent(
    input: String,
    onInputChange: (String) -> Unit,
    focusRequester: FocusRequester,
    showKeypad: Boolean,
    dialListener: (DialKey, String?) -> Unit,
    onStartCallClick: (String) -> Unit,
    onDeleteClick: () -> Unit,
    onDeleteLongClick: () -> Unit,
    onShowKeyboardClick: () -> Unit,
    modifier: Modifier
) {
    // BottomCenter alignment anchors both children to the bottom edge, so the expand and shrink
    // animations grow and collapse toward the bottom of the screen.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalMidaVanColors.current.screenBackground),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The two AnimatedVisibility blocks use opposite flags, so once the animations end only
        // one is shown; while showKeypad is changing, the exiting and entering content overlap in
        // the same Box for the length of the animation.
        AnimatedVisibility(
            visible = showKeypad,
            modifier = Modifier.fillMaxWidth(),
            enter = fadeIn() + expandIn(expandFrom = Alignment.BottomCenter),
            exit = shrinkOut(shrinkTowards = Alignment.BottomCenter) + fadeOut()
        ) {
            DialpadLayout(
                input = input,
                onInputChange = onInputChange,
                focusRequester = focusRequester,
                dialListener = dialListener,
                onStartCallClick = onStartCallClick,
                onDeleteClick = onDeleteClick,
                onDeleteLongClick = onDeleteLongClick
            )
        }
        // The toggle only fades in and out, without a size change, because it is small compared
        // with the dialpad.
        AnimatedVisibility(
            visible = !showKeypad,
            modifier = Modifier.fillMaxWidth(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            KeyboardToggle(onShowKeyboardClick = onShowKeyboardClick)
        }
    }
}

/**
 * Centred, single-line number field. The caller's FocusRequester is attached here, so focus can be
 * requested only while the dialpad, and with it this field, is in the composition.
 */
@Composable
fun InputField(
    input: String,
    onInputChange: (String) -> Unit,
    focusRequester: FocusRequester
) {
    // The number is typed with the dialpad, so the system keyboard is replaced
    CompositionLocalProvider(LocalTextInputService provides NoopTextInputService()) {
        // Every border colour and the background are transparent, so the outlined field shows just
        // its text. The style starts from h3 and then sets the size to 44sp, the letter spacing to
        // 0 and the alignment to centre.
        OutlinedTextField(
            value = input,
            onValueChange = onInputChange,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            textStyle = MaterialTheme
                .typography
                .h3
                .copy(
                    color = LocalMidaVanColors.current.inputText,
                    fontSize = 44.sp,
                    letterSpacing = 0.sp
                )
                .copy(textAlign = TextAlign.Center),
            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                disabledTextColor = Color.Transparent,
                backgroundColor = Color.Transparent,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                disabledBorderColor = Color.Transparent
            )
        )
    }
}

/**
 * Column holding a 56dp button with 16dp spacers above and below, so the collapsed panel is 88dp
 * tall.
 */
@Composable
private fun KeyboardToggle(onShowKeyboardClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spacers keep the button clear of the keypad's space and of the bottom edge, and they
        // also set the Box's height while the keypad is hidden.
        Spacer(modifier = Modifier.height(16.dp))
        ClickableBox(
            surfaceColor = LocalMidaVanColors.current.keyboardButton,
            onClick = onShowKeyboardClick,
            modifier = Modifier.size(56.dp)
        ) {
            Icon(
                imageVector = Icons.Default.KeyboardArrowUp,
                contentDescription = null
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}
