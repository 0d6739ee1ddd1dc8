/*
 * Names the two playback states, playing and paused.
 */
package com.valreto.nasim.platform.utility;

public enum PlaybackStatus {
    PLAYING,
    PAUSED
}
