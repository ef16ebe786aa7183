/*
 * Stops and releases a MediaPlayer once its playback completes, then drops it from the owning
 * SoundManager's players list, so stopAll no longer touches it.
 */
package app.board2;

import android.media.MediaPlayer;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SoundManager owner;

    public SoundCompletionListener(SoundManager owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp == null) return;
        try {
            mp.stop();
            mp.release();
        } catch (Exception | OutOfMemoryError e) {
            // The player is dropped from the list below either way.
        } finally {
            // Runs in finally, so the player leaves the list even when stop or release throws; a
            // null list is skipped.
            if (owner.players != null) {
                try {
                    owner.players.remove(mp);
                } catch (UnsupportedOperationException | ClassCastException | NullPointerException ignored) {
                }
            }
        }
    }
}
