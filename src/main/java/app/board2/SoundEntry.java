package app.board2;

/**
 * Sound resource and the id SoundPool gave it once loaded (0 while not loaded).
 */
public final class SoundEntry {
    public int resId;
    /**
     * 0 means not loaded; playSound then falls back to MediaPlayer.
     */
    public int soundId;
}
