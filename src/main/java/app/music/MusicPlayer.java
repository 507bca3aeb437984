/*
 * Wraps one AudioMediaPlayer for background music. Player events are posted to the main thread and
 * turned into BgmPlayerListener calls, and the instance registers itself with the process
 * lifecycle observer on construction and unregisters in release. Going to the background records
 * whether playback was active and stops it. Returning to the foreground resumes playback if it was
 * playing or if pauseForLifecycle asked for it. A failed prepare marks the source for reload,
 * which the next seekTo carries out before seeking.
 */
package app.music;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalveren.sz.sysalia.SysaLiaProcessLifecycleObserver;

import audioplayer2.AudioMediaPlayer;

public class MusicPlayer implements SysaLiaProcessLifecycleObserver.LifecycleListener {
    
    public interface BgmPlayerListener {
        void onStart();
        
        void onResume();
        
        void onPause();
        
        void onCompletion();
    }
    
    public AudioMediaPlayer player;//音频播放器
    public String dataSource;//数据源
    public long startPosition;//开始位置
    public boolean needsReload = false;//是否需要重新加载
    public BgmPlayerListener listener;//BGM播放器监听器
    public final SysaLiaProcessLifecycleObserver lifecycleObserver;//生命周期监听器
    public Handler mainHandler;//主线程处理器
    public final Context context;//上下文
    /**
     * True from onBackground until the next onForeground.
     */
    public boolean pausedByLifecycle;//是否因为生命周期而暂停
    /**
     * Set by pauseForLifecycle only when playback was active; cleared by pause and when
     * onForeground resumes.
     */
    public boolean resumeOnForeground;//是否在前台恢复
    public boolean wasPlayingBeforeBackground;//是否在后台之前是正在播放
    
    public MusicPlayer(Context context) {
        this.context = context;
        this.lifecycleObserver = SysaLiaProcessLifecycleObserver.getInstance();
        lifecycleObserver.addListener(this);
        mainHandler = new Handler(Looper.getMainLooper());
        initPlayer();
    }
    
    @Override
    public void onForeground() {//当前台恢复时
        pausedByLifecycle = false;//设置为非后台状态
        // Resumes if playback was active before the last background or a lifecycle pause asked for
        // it; the resume request flag is used up here.
        if (player != null && (wasPlayingBeforeBackground || resumeOnForeground)) {
            resumeOnForeground = false;
            player.resume();//恢复播放
        }
    }
    
    @Override
    public void onBackground() {//当后台暂停时
        // Read before stop, so the check sees the state before playback is stopped.
        wasPlayingBeforeBackground = player != null && player.isPlaying();//如果播放器不为空且正在播放，则标记为在后台之前是正在播放
        pausedByLifecycle = true;//设置为后台状态
        if (player != null) {
            player.stop();//停止播放
        }
    }
    
    public final void initPlayer() {
        player = new AudioMediaPlayer(context);//初始化播放器
        // Each callback is posted to mainHandler, so the listener is called on the main thread and
        // release can drop posts still pending. Prepared maps to listener.onResume and a finished
        // seek maps to listener.onStart.
        player.setListener(new AudioMediaPlayer.PlaybackListener() {//设置播放器监听器
            @Override
            public void onPrepared() {//当准备好时
                mainHandler.post(() -> notifyResume());//在主线程中执行notifyResume方法
            }

            @Override
            public void onSeekComplete() {//当完成搜索时
                mainHandler.post(() -> notifyStart());//在主线程中执行notifyStart方法
            }

            @Override
            public void onPrepareFailed() {//当准备失败时
                mainHandler.post(() -> notifyPrepareFailed());//在主线程中执行notifyPrepareFailed方法
            }

            @Override
            public void onPlaybackComplete() {//当播放完成时
                mainHandler.post(() -> notifyCompletion());//在主线程中执行notifyCompletion方法
            }

            private void notifyStart() {//通知开始
                if (listener != null) {
                    listener.onStart();//调用监听器的onStart方法
                }
            }

            private void notifyResume() {//通知恢复
                if (listener != null) {
                    listener.onResume();//调用监听器的onResume方法
                }
            }

            private void notifyPrepareFailed() {//通知准备失败
                if (listener != null) {
                    listener.onPause();//调用监听器的onPause方法
                }
                // This flag makes the next seekTo reload dataSource before seeking.
                needsReload = true;//设置需要重新加载
            }

            private void notifyCompletion() {//通知完成
                Log.e("AudioPlayer", "BGM missing onCompletion: ");//记录错误日志
                if (listener != null) {
                    listener.onCompletion();//调用监听器的onCompletion方法
                }
                // When looping, playback jumps back to startPosition, narrowed to int for seekTo.
                if (player != null && player.isLooping()) {
                    player.seekTo((int) startPosition);//设置播放位置
                }
            }
        });
    }
    
    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }
    
    /**
     * Clears resumeOnForeground even when nothing was playing, cancelling any earlier
     * pauseForLifecycle request.
     */
    public void pause() {
        if (player != null && player.isPlaying()) {//如果播放器不为空且正在播放，则暂停
            player.stop();//暂停播放
        }
        resumeOnForeground = false;
    }
    
    /**
     * Unlike pause, this records that playback should restart on the next onForeground; it does
     * nothing if not playing.
     */
    public void pauseForLifecycle() {
        if (player != null && player.isPlaying()) {
            resumeOnForeground = true;
            player.stop();
        }
    }
    
    /**
     * Stores the source even without a player, so a later reload can use it, and starts playback
     * at once.
     */
    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
        if (player != null) {
            player.play(dataSource);//播放音乐
        }
    }
    
    /**
     * Returns early once released, so repeated calls do nothing. Pending main-thread posts are
     * removed first, so no listener callback runs after the player is gone.
     */
    public void release() {
        if (player == null) {
            return;
        }
        mainHandler.removeCallbacksAndMessages(null);
        player.release();//释放播放器资源
        player = null;
        if (lifecycleObserver != null) {
            lifecycleObserver.removeListener(this);//移除生命周期监听器
        }
    }
    
    public void resume() {
        if (player != null && !player.isPlaying()) {//如果播放器不为空且未在播放，则恢复播放
            player.resume();
        }
    }
    
    public void seekTo(int progress) {
        if (player == null) {
            return;
        }
        // needsReload is cleared before reloading, so a new prepare failure can set it again; the
        // seek is then sent to the reloaded player.
        if (needsReload) {
            needsReload = false;
            setDataSource(dataSource);//重新设置数据源
        }
        player.seekTo(progress);//设置播放位置
    }

    public void setMuted(boolean muted) {
        if (player != null) {
            player.setLooping(muted);
        }
    }
    
    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);//设置音量
        }
    }
    
    /**
     * Returns -1 when there is no player; getDuration returns 0 in the same case.
     */
    public int getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();//获取当前播放位置
        }
        return -1;
    }
    
    public long getDuration() {
        if (player != null) {
            return player.getDuration();//获取总时长
        }
        return 0;
    }
    
    public String getDataSource() {
        return dataSource;
    }
    
    public void setListener(BgmPlayerListener listener) {
        this.listener = listener;
    }
    
    public void setStartPosition(long position) {
        this.startPosition = position;
    }
}
