/*
 * Keeps one shared SoundPool that plays a single bundled sound clip. Callers get the shared object
 * from getInstance and call initPlayer with a Context before play or release, because soundPool is
 * lateinit until then.
 */
package kxf.qs.android.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import kxf.qs.android.R

class PlayerUtils private constructor() {

    private var soundId: Int = -1
    private lateinit var soundPool: SoundPool

    companion object {
        private var instance: PlayerUtils? = null

        fun setInstance(instance: PlayerUtils?) {
            Companion.instance = instance
        }

        /**
         * Creates an instance only when none is stored, so after setInstance(null) the next call
         * builds a fresh, uninitialized one.
         */
        fun getInstance(): PlayerUtils? {
            if (instance == null) {
                instance = PlayerUtils()
            }
            return instance
        }
    }

    fun initPlayer(context: Context) {
        val attr = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
        // Allows one stream at a time.
        soundPool = SoundPool.Builder().setMaxStreams(1)
            .setAudioAttributes(attr).build()
        soundId = soundPool.load(context, R.raw.rider_fresh_order, 1)
    }

    fun play() {
        // Plays at full left and right volume, priority 1, no loop (0) and normal rate (1f).
        // Loading is asynchronous, so a call made right after initPlayer may play nothing.
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
    }


    private fun replay() {
        play()
    }

    fun release() {
        soundPool.release()
    }
}
