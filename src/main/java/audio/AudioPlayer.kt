package audio

import android.media.AudioManager
import android.media.ToneGenerator

/**
 * Plays the dial pad's key tones.
 */
class AudioPlayer {
    val toneGenerator = ToneGenerator(AudioManager.STREAM_DTMF, ToneGenerator.MAX_VOLUME / 2)
}
