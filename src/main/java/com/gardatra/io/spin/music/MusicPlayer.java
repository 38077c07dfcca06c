/*
 * Keeps two lazily created MediaPlayer objects, one for the spin sound and one for the
 * congratulations sound, in static fields shared by every caller. A getter must run first to
 * create a player; the play and stop methods do nothing while its field is null. release frees
 * both and clears the fields, so the next getter call builds fresh players.
 */
package com.gardatra.io.spin.music;

import android.content.Context;
import android.media.MediaPlayer;

import com.gardatra.io.R;

public class MusicPlayer {

    private static MediaPlayer mediaPlayerSpin = null;
    private static MediaPlayer mediaPlayerCongra = null;

    /**
     * MediaPlayer.create returns null when it fails, so the field stays null and the next call
     * tries again.
     */
    public static MediaPlayer getSpinInstance(Context context) {
        if (mediaPlayerSpin == null) {
            mediaPlayerSpin = MediaPlayer.create(context, R.raw.spinner);
        }
        return mediaPlayerSpin;
    }

    public static MediaPlayer getCongraInstance(Context context) {
        if (mediaPlayerCongra == null) {
            mediaPlayerCongra = MediaPlayer.create(context, R.raw.congratulations);
        }
        return mediaPlayerCongra;
    }

    public static void playSpinMusic() {
        if (mediaPlayerSpin != null) {
            mediaPlayerSpin.start();
        }
    }

    public static void playCongraMusic() {
        if (mediaPlayerCongra != null) {
            mediaPlayerCongra.start();
        }
    }

    /**
     * Pausing and then seeking to 0 rewinds the sound, so the next playSpinMusic starts from the
     * beginning rather than where it stopped.
     */
    public static void stopSpinMusic() {
        if (mediaPlayerSpin != null) {
            mediaPlayerSpin.pause();
            mediaPlayerSpin.seekTo(0);
        }
    }

    public static void stopCongraMusic() {
        if (mediaPlayerCongra != null) {
            mediaPlayerCongra.pause();
            mediaPlayerCongra.seekTo(0);
        }
    }

    public static void release() {
        if (mediaPlayerSpin != null) {
            mediaPlayerSpin.release();
            mediaPlayerSpin = null;
        }

        if (mediaPlayerCongra != null) {
            mediaPlayerCongra.release();
            mediaPlayerCongra = null;
        }
    }
}
