/*
 * Maps each Android dial-pad key code to the symbol it shows, covering digits, star, plus and
 * pound.
 */
package app.model

import android.view.KeyEvent

enum class DialKey(val keyCode: Int, val symbol: String) {
    KEY_CODE_0(KeyEvent.KEYCODE_0, "0"),
    KEY_CODE_1(KeyEvent.KEYCODE_1, "1"),
    KEY_CODE_2(KeyEvent.KEYCODE_2, "2"),
    KEY_CODE_3(KeyEvent.KEYCODE_3, "3"),
    KEY_CODE_4(KeyEvent.KEYCODE_4, "4"),
    KEY_CODE_5(KeyEvent.KEYCODE_5, "5"),
    KEY_CODE_6(KeyEvent.KEYCODE_6, "6"),
    KEY_CODE_7(KeyEvent.KEYCODE_7, "7"),
    KEY_CODE_8(KeyEvent.KEYCODE_8, "8"),
    KEY_CODE_9(KeyEvent.KEYCODE_9, "9"),
    KEY_CODE_ASTERISK(KeyEvent.KEYCODE_STAR, "*"),
    KEY_CODE_PLUS(KeyEvent.KEYCODE_PLUS, "+"),
    KEY_CODE_HASH(KeyEvent.KEYCODE_POUND, "#"),
    /**
     * Delete is the one entry whose symbol is an arrow, not a dialable character.
     */
    KEY_CODE_DEL(KeyEvent.KEYCODE_DEL, "←")
}
