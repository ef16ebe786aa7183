package app.board2;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.appcompat.app.AppCompatActivity;

import app.tasks.PostedTask;
import rc4812.android.logicthinkercode.R;

/**
 * Plays registered effects through SoundPool once loaded and through a one-off MediaPlayer
 * otherwise.
 */
public final class SoundManager {
    /**
     * Set by shutdownExecutor so the executor is shut down only once.
     */
    public boolean released = false;
    public volatile AppCompatActivity context;
    public volatile SoundPool soundPool;
    public final ConcurrentHashMap<Integer, SoundEntry> sounds;
    public final CopyOnWriteArrayList<MediaPlayer> players;
    public final AtomicInteger lastStreamId;
    public final ExecutorService executor;
    public final AtomicInteger pendingLoads;

    /**
     * Constructor for SoundManager.
     *
     * @param context The activity used to load and play the audio resources.
     */
    public SoundManager(AppCompatActivity context) {
        this.context = context;
        context.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundPool = null;
        // If building fails soundPool stays null: loadSound does nothing and every sound plays
        // through MediaPlayer.
        try {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(20)
                    .setAudioAttributes(audioAttributes)
                    .build();
        } catch (Exception ignored) {
        }

        // Must exist before the registerSound calls below, which return silently while it is null.
        sounds = new ConcurrentHashMap<>();

        // Ids 1 to 11 are the keys for these effects; registering an id again replaces its entry
        // and leaves it unloaded.
        registerSound(1, R.raw.fin_correcto);
        registerSound(2, R.raw.fin_mal);
        registerSound(3, R.raw.plop);
        registerSound(4, R.raw.beep_button);
        registerSound(5, R.raw.beep);
        registerSound(6, R.raw.colocar);
        registerSound(7, R.raw.delete);
        registerSound(8, R.raw.error);
        registerSound(9, R.raw.deslizar);
        registerSound(10, R.raw.ok);
        registerSound(11, R.raw.long_press);

        players = new CopyOnWriteArrayList<>();
        lastStreamId = new AtomicInteger(0);
        executor = Executors.newFixedThreadPool(4);
        pendingLoads = new AtomicInteger(0);
    }

    /**
     * Synchronously loads any sounds that have not been loaded yet into the SoundPool.
     */
    public void loadMissingSounds() {
        if (sounds == null) return;
        for (Map.Entry<Integer, SoundEntry> e : sounds.entrySet()) {
            SoundEntry entry;
            try {
                entry = e.getValue();
            } catch (IllegalStateException ignored) {
                continue;
            }
            // A failed load leaves 0, so that entry is tried again on the next call.
            if (entry != null && entry.soundId == 0) {
                loadSound(entry);
            }
        }
    }

    /**
     * Shutdowns the executor service threads.
     */
    public synchronized void shutdownExecutor(){
        // After this, submit throws RejectedExecutionException, so a later preloadSounds falls
        // back to loading synchronously.
        if(executor != null && !released)
        {
            executor.shutdown();
            released = true;
        }
    }

    /**
     * Loads a specific sound entry into the SoundPool.
     *
     * @param ent The SoundEntry object containing the resource ID to be loaded and the resulting sound ID.
     */
    public synchronized void loadSound(SoundEntry ent) {
        if(ent != null && soundPool != null)
        {
            // Locks the entry as playSound does, so soundId is not read while it changes.
            synchronized (ent) {
                try {
                    ent.soundId = soundPool.load(context, ent.resId, 1);
                } catch (Exception ex) {
                    ent.soundId = 0;
                }
            }
        }
    }

    /**
     * Preloads all registered sound effects into the SoundPool.
     * Submits asynchronous loading tasks to the executor and loads them synchronously if that fails.
     */
    public void preloadSounds() {
        if (sounds == null) return;
        try {
            pendingLoads.set(sounds.size());
            for (Map.Entry<Integer, SoundEntry> e : sounds.entrySet()) {
                final SoundEntry entry = e.getValue();
                executor.submit(new PostedTask(this, entry, 18, false));
            }
        } catch (RejectedExecutionException | NullPointerException | IllegalStateException ex) {
            loadMissingSounds();
        } finally {
            // Runs after the first call whatever happened; queued tasks still finish, but no new
            // ones are accepted.
            shutdownExecutor();
        }
    }

    /**
     * Plays a specific sound effect using the provided SoundEntry.
     *
     * @param entry The SoundEntry containing the sound ID to be played or the resource ID to be played.
     * @return The ID of the stream created if the sound was played using SoundPool, or 0 if played via MediaPlayer.
     */
    public int playSound(SoundEntry entry) {
        int streamId = 0;

        if (entry != null) {
            synchronized (entry) {
                if (soundPool != null && entry.soundId != 0) {
                    try {
                        // Full volume on both channels, priority 1, no loop, normal rate.
                        streamId = soundPool.play(entry.soundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        // Only the newest stream is remembered, and stopAll stops only that one.
                        lastStreamId.set(streamId);
                    } catch (Exception | OutOfMemoryError ignored) {
                    }
                } else {
                    int resid = entry.resId;
                    MediaPlayer mp = null;
                    try {
                        // create returns null on failure; the NullPointerException that follows is
                        // caught, with nothing to release.
                        mp = MediaPlayer.create(context, resid);
                        mp.setOnCompletionListener(new SoundCompletionListener(this));
                        mp.setVolume(1.0f, 1.0f);
                        mp.seekTo(0);
                        mp.start();
                        // Added only after start succeeds; the completion listener removes it
                        // again.
                        players.add(mp);
                    } catch (Exception ex) {
                        if (mp != null) {
                            try {
                                mp.stop();
                                mp.release();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
        }

        return streamId;
    }

    /**
     * Registers or updates a sound in the internal map for future playback.
     *
     * @param id The unique integer identifier for the sound.
     * @param resId The resource ID (R.raw) from which the sound will be loaded.
     */
    public void registerSound(int id, int resId) {
        if (sounds == null) return;
        try {
            SoundEntry ent = new SoundEntry();
            ent.resId = resId;
            ent.soundId = 0;

            this.sounds.put(id, ent);
        } catch (Exception | OutOfMemoryError ignored) {}
    }

    /**
     * Stops currently playing sounds and pauses the SoundPool.
     * Also stops and releases any active MediaPlayer instances.
     */
    public synchronized void stopAll() {
        try {
            if(lastStreamId.get() != 0)
                soundPool.stop(lastStreamId.get());
            if (soundPool != null)
                soundPool.autoPause();

        } catch (Exception ignored) {
        }

        if (players == null || players.isEmpty()) return;

        try {
            // The copy-on-write list iterates a snapshot, so removals by the completion listener
            // do not break the loop. If stop throws, the rest are skipped and the list is not
            // cleared.
            for (MediaPlayer mediaPlayer : players) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            }
            players.clear();
        } catch (Exception ignored) {
        }
    }
}
