/*
 * Process-wide registry of MusicPlayer objects keyed by a string id. getInstance creates the
 * singleton lazily with double-checked locking. createPlayer releases any player already stored
 * under the id before storing a new one, and releasePlayer releases and removes it. getPlayer
 * returns null for ids that are unknown or released.
 */
package app.media.util;

import android.content.Context;

import java.util.HashMap;

import app.music.MusicPlayer;

// one player per id
public class PlayerManager {
    public static PlayerManager instance;
    public HashMap<String, MusicPlayer> players = new HashMap<>();

    public static PlayerManager getInstance() {
        if (instance == null) {
            synchronized (PlayerManager.class) {
                if (instance == null) {
                    instance = new PlayerManager();
                }
            }
        }
        return instance;
    }

    public void createPlayer(Context context, String id) {
        MusicPlayer oldPlayer = players.get(id);
        if (oldPlayer != null) {
            oldPlayer.release();
        }
        MusicPlayer newPlayer = new MusicPlayer(context);
        players.put(id, newPlayer);
    }

    public void releasePlayer(String id) {
        MusicPlayer player = players.get(id);
        if (player != null) {
            player.release();
            players.remove(id);
        }
    }

    public MusicPlayer getPlayer(String id) {
        return players.get(id);
    }
}
