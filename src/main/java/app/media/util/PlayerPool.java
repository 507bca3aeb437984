/*
 * Uses the same singleton-and-map scheme as PlayerManager, but holds AudioPlayerHelper objects
 * keyed by id. The two create methods differ only in the arguments passed to the helper
 * constructor: 2 and true, versus 3 and false. Both first release any player already stored under
 * the id through releasePlayer.
 */
package app.media.util;

import android.content.Context;

import java.util.HashMap;

import audio.AudioPlayerHelper;

public class PlayerPool {
    public static PlayerPool instance;
    public HashMap<String, AudioPlayerHelper> players = new HashMap<>();

    public static PlayerPool getInstance() {
        if (instance == null) {
            synchronized (PlayerPool.class) {
                if (instance == null) {
                    instance = new PlayerPool();
                }
            }
        }
        return instance;
    }

    /**
     * As in PlayerManager, an existing player under the same id is released before it is replaced.
     */
    public void createPrimaryPlayer(Context context, String id) {
        releasePlayer(id);
        AudioPlayerHelper audioPlayerHelper = new AudioPlayerHelper(context, 2, true);
        players.put(id, audioPlayerHelper);
    }

    /**
     * Same replace behaviour as createPrimaryPlayer, with different helper arguments.
     */
    public void createSecondaryPlayer(Context context, String id) {
        releasePlayer(id);
        AudioPlayerHelper audioPlayerHelper = new AudioPlayerHelper(context, 3, false);
        players.put(id, audioPlayerHelper);
    }

    /**
     * Releases the player before removing it. An unknown id does nothing, so callers may call this
     * unconditionally.
     */
    public void releasePlayer(String id) {
        AudioPlayerHelper player = players.get(id);
        if (player != null) {
            player.release();
            players.remove(id);
        }
    }

    /**
     * Returns null once the id has been released or was never created.
     */
    public AudioPlayerHelper getPlayer(String id) {
        return players.get(id);
    }
}
