/*
 * Turns a list of MusicInfo models into RecyclerView rows, using a protocol row for items flagged
 * isProtocol and a music row for all others. A music row shows the title, artist, duration, play
 * or loading state, a trim button for tracks longer than maxDurationMillis, and a Picasso-loaded
 * cover that fades in the first time it loads. Clicks on the use button, the row container and the
 * trim button go to the MusicItemListener, and then an analytics report is queued on a single
 * background thread. reportVisibleItems records impressions for the rows currently on screen.
 * sceneId, sourceType, tracker and pathProvider are read both at bind time and when queued reports
 * run.
 */
package app.music.local;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtefen.android.appkit.tools.BBAppResource;
import com.dalveren.sz.sysalia.data.MusicInfo;
import com.dalveren.sz.sysalia.mediautils.ScreenUtils;
import com.dalveren.sz.sysalia.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.sysalia.music.SSZMediaMusicProtocol;
import com.dalveren.sz.sysalia.ui.view.roundedimageview.RoundedImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.media.util2.TimeFormat;

import app.resource.DrawableIds;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.StringResourceIds;

import app.sysalia.report.EditorReporter;
import download.MusicDownloader;
import fileutil.FileUtils2;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {

    /**
     * Limit in milliseconds that a track's duration in seconds times 1000 is compared against. At
     * the default 0, every track with a positive duration shows the trim button.
     */
    public long maxDurationMillis;
    public List<MusicInfo> musicList = new ArrayList<>();
    public String sceneId;
    public EditorReporter tracker;
    public int sourceType;
    public MusicDownloader pathProvider;
    /**
     * A single-thread executor runs the queued reports one at a time, in the order they were
     * submitted, off the thread that submitted them.
     */
    public Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Click callbacks for music rows; onPlayToggled receives the requested new playing state, not
     * the current one.
     */
    public interface MusicItemListener {
        void onPlayToggled(boolean isPlaying, MusicInfo info, int position);

        void onUseClicked(MusicInfo info, int position);

        void onTrimClicked(MusicInfo info, int position);
    }

    public MusicAdapter(EditorReporter tracker, MusicDownloader pathProvider, int sourceType) {
        this.tracker = tracker;
        this.pathProvider = pathProvider;
        this.sourceType = sourceType;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setMaxDurationMillis(long maxDurationMillis) {
        this.maxDurationMillis = maxDurationMillis;
    }

    public MusicItemListener listener;

    public void setListener(MusicItemListener listener) {
        this.listener = listener;
    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType for protocol items. That holder's constructor looks up
        // only protocolView, so its other view fields stay null.
        if (viewType == 1) {
            View view =
                    LayoutInflater.from(parent.getContext())
                            .inflate(LayoutRes.media_sdk_local_item_protocol, parent, false);
            return new MusicViewHolder(view, true);
        } else {
            View view =
                    LayoutInflater.from(parent.getContext())
                            .inflate(LayoutRes.media_sdk_rv_music_item, parent, false);
            return new MusicViewHolder(view);
        }
    }

    // View type 1 marks a protocol item, 0 a regular music item.
    @Override
    public int getItemViewType(int position) {
        if (musicList.get(position).isProtocol) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(MusicViewHolder holder, int position) {
        MusicInfo musicInfo = musicList.get(position);
        // Protocol rows only receive the scene id; no other field of a protocol holder is touched.
        if (musicInfo.isProtocol) {
            holder.protocolView.setJobId(sceneId);
        } else {
            MusicViewHolder.getUseView(holder).setText(BBAppResource.string(StringResourceIds.media_sdk_btn_usemusic));
            MusicViewHolder.getNameView(holder).setText(musicInfo.getMusicTitle());
            MusicViewHolder.getArtistView(holder).setText(musicInfo.authorName);
            MusicViewHolder.getDurationView(holder).setText(TimeFormat.formatSeconds(musicInfo.duration));
            // Holders are recycled, so both branches must reset the icon, fading edge and
            // ellipsize mode. A marquee repeat limit of -1 makes the playing title scroll
            // indefinitely.
            if (musicInfo.isPlaying) {
                MusicViewHolder.getPlayView(holder).setImageResource(DrawableIds.media_sdk_ic_music_play);
                MusicViewHolder.getNameView(holder).setHorizontalFadingEdgeEnabled(true);
                MusicViewHolder.getNameView(holder).setEllipsize(TextUtils.TruncateAt.MARQUEE);
                MusicViewHolder.getNameView(holder).setMarqueeRepeatLimit(-1);
            } else {
                MusicViewHolder.getPlayView(holder).setImageResource(DrawableIds.media_sdk_ic_music_pause);
                MusicViewHolder.getNameView(holder).setHorizontalFadingEdgeEnabled(false);
                MusicViewHolder.getNameView(holder).setEllipsize(TextUtils.TruncateAt.END);
            }
            // The spinner replaces the play button while the item is loading, unless its state
            // equals 4.
            if (musicInfo.loading && musicInfo.state != 4) {
                MusicViewHolder.getLoadingView(holder).setVisibility(View.VISIBLE);
                MusicViewHolder.getPlayView(holder).setVisibility(View.GONE);
            } else {
                MusicViewHolder.getLoadingView(holder).setVisibility(View.GONE);
                MusicViewHolder.getPlayView(holder).setVisibility(View.VISIBLE);
            }

            // Duration is read as seconds. For example, duration 30 with a max of 30000 gives
            // 30000 <= 30000, so trim is hidden; duration 31 gives 31000 and shows it.
            if (musicInfo.duration * 1000 <= maxDurationMillis) {
                MusicViewHolder.getTrimmerView(holder).setVisibility(View.GONE);
            } else {
                MusicViewHolder.getTrimmerView(holder).setVisibility(View.VISIBLE);
            }
            // The 58dp cover size is converted to pixels and used as the square target size for
            // the request.
            int size = ScreenUtils.dip2px(holder.coverView.getContext(), 58.0F);
            Picasso picasso = SSZMediaPicasso.with(holder.coverView.getContext());
            RequestCreator request = null;
            // For local tracks the artist text is replaced by signer, and the cover is requested
            // through an "audioimg:" URI built from the file path, song id and album id.
            if (musicInfo.isLocalMusic) {
                MusicViewHolder.getArtistView(holder).setText(musicInfo.signer);
                request =
                        picasso.load(Uri.parse("audioimg:"
                                + musicInfo.musicPath
                                + "?songid="
                                + musicInfo.songid
                                + "&albumid="
                                + musicInfo.albumId));
            } else {
                // With no cover URL, any pending load for this recycled view is cancelled, so a
                // late result from an earlier binding cannot replace the default image.
                if (!TextUtils.isEmpty(musicInfo.cover)) {
                    request = picasso.load(musicInfo.cover);
                } else {
                    picasso.cancelRequest(holder.coverView);
                    holder.coverView.setImageResource(DrawableIds.media_sdk_ic_music_default);
                }
            }

            // The request decodes as RGB_565 (2 bytes per pixel) and reports its outcome through
            // the callback below.
            if (request != null) {
                request
                        .q(size, size)
                        .a()
                        .f(DrawableIds.media_sdk_ic_music_default)
                        .o(DrawableIds.media_sdk_ic_music_default)
                        .r("media_sdk_photo_tag")
                        .config(Bitmap.Config.RGB_565)
                        .m()
                        .into(holder.coverView, new Callback() {
                            @Override
                            public void onSuccess() {
                                // The flag is stored on the model, so the 500 ms fade from alpha 0
                                // to 255 runs only on the first successful load. Rebinding after
                                // that shows the cover at once. onError clears the flag, so the
                                // next success fades in again.
                                if (!musicInfo.loadCoverSuccessful) {
                                    musicInfo.loadCoverSuccessful = true;
                                    ValueAnimator valueAnimator = ValueAnimator.ofInt(255);
                                    valueAnimator.setDuration(500L);
                                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator animation) {
                                            int value = (Integer) animation.getAnimatedValue();
                                            holder.coverView.setImageAlpha(value);
                                        }
                                    });
                                    valueAnimator.start();
                                }
                            }

                            @Override
                            public void onError() {
                                musicInfo.loadCoverSuccessful = false;
                            }
                        });
            }

            // Listeners are reassigned on every bind so that each one captures this binding's
            // musicInfo and position.
            MusicViewHolder.getUseView(holder)
                    .setOnClickListener(
                            view -> onSelectClick(musicInfo, position, view));
            MusicViewHolder.getContainerView(holder)
                    .setOnClickListener(view -> onPlayClick(musicInfo, position, view));
            MusicViewHolder.getTrimmerView(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is notified first and the report is queued after it. With no
                    // listener set, nothing happens, not even the report.
                    if (listener != null) {
                        listener.onTrimClicked(musicInfo, position);
                        execute(() -> reportTrim(musicInfo, position));
                    }
                }

                // Runs on the executor thread, because the local branch hashes the whole audio
                // file with md5 and the online branch asks the downloader for a path.
                private void reportTrim(MusicInfo musicInfo, int position) {
                    if (musicInfo.isLocalMusic) {
                        tracker.reportLocalMusicTrim(
                                sceneId,
                                musicInfo.musicId,
                                musicInfo.title,
                                musicInfo.duration,
                                position,
                                FileUtils2.md5OfFile(musicInfo.musicPath),
                                sourceType);
                    } else {
                        tracker.reportOnlineMusicTrim(
                                sceneId,
                                musicInfo.musicId,
                                pathProvider.getMusicPath(musicInfo),
                                position,
                                sourceType);
                    }
                }
            });
        }
    }

    /**
     * Same order as trim: listener callback, then a queued use report. Nothing happens without a
     * listener.
     */
    private void onSelectClick(MusicInfo musicInfo, int position, View view) {
        if (listener != null) {
            listener.onUseClicked(musicInfo, position);
            execute(() -> reportShow(musicInfo, position));
        }
    }

    /**
     * A local use report carries the title, duration and file md5; an online one carries the
     * downloader's path instead.
     */
    private void reportShow(MusicInfo musicInfo, int position) {
        if (musicInfo.isLocalMusic) {
            tracker.reportLocalMusicUse(
                    sceneId,
                    musicInfo.musicId,
                    musicInfo.title,
                    musicInfo.duration,
                    position,
                    FileUtils2.md5OfFile(musicInfo.musicPath),
                    sourceType);
        } else {
            tracker.reportOnlineMusicUse(
                    sceneId,
                    musicInfo.musicId,
                    pathProvider.getMusicPath(musicInfo),
                    position,
                    sourceType);
        }
    }

    /**
     * Clicks are ignored while the item is loading. isPlaying is copied before the listener runs,
     * so the queued report sees the state at click time even if the listener changes the model.
     */
    private void onPlayClick(MusicInfo musicInfo, int position, View view) {
        if (listener != null) {
            if (musicInfo.loading) {
                return;
            }
            final boolean isPlaying = musicInfo.isPlaying;
            execute(() -> trackPlayback(isPlaying, musicInfo, position));
            // The listener receives the negated state, which is the state the user is asking for.
            listener.onPlayToggled(!musicInfo.isPlaying, musicInfo, position);
        }
    }

    /**
     * Only starting playback is reported, that is, when the item was not playing at click time;
     * stopping sends nothing.
     */
    private void trackPlayback(boolean isPlaying, MusicInfo musicInfo, int position) {
        if (!isPlaying) {
            if (musicInfo.isLocalMusic) {
                tracker.reportLocalMusicPlay(
                        sceneId,
                        musicInfo.musicId,
                        musicInfo.title,
                        musicInfo.duration,
                        position,
                        FileUtils2.md5OfFile(musicInfo.musicPath),
                        sourceType);
            } else {
                tracker.reportOnlineMusicPlay(
                        sceneId,
                        musicInfo.musicId,
                        pathProvider.getMusicPath(musicInfo),
                        position,
                        sourceType);
            }
        }
    }

    /**
     * Replaces the contents of the same list instance; null or empty input leaves it empty.
     * Neither this nor appendMusicList notifies the adapter, so callers must trigger the refresh.
     */
    public void setMusicList(List<MusicInfo> musicList) {
        this.musicList.clear();
        if (musicList != null && !musicList.isEmpty()) {
            this.musicList.addAll(musicList);
        }
    }

    public void appendMusicList(List<MusicInfo> musicList) {
        if (musicList != null && !musicList.isEmpty()) {
            this.musicList.addAll(musicList);
        }
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    /**
     * Returns the live backing list, not a copy; changes made through it show up in the adapter.
     */
    public List<MusicInfo> getMusicList() {
        return musicList;
    }

    /**
     * Posted so that it runs after the pending layout pass, when visible positions are current.
     * Layout managers other than LinearLayoutManager report nothing.
     */
    public void reportVisibleItems(RecyclerView recyclerView) {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstPosition = linearLayoutManager.Z1();
                    int lastPosition = linearLayoutManager.c2();
                    List<MusicInfo> musicList = getMusicList();
                    // Walks from the first position to the last, stopping at the end of the list.
                    // A negative first position (for example -1) fails i >= 0, so nothing is
                    // reported.
                    for (int i = firstPosition; i >= 0; i++) {
                        if (i <= lastPosition && i < musicList.size()) {
                            trackItemShown(musicList.get(i), i);
                        } else {
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Protocol rows are never reported as impressions.
     */
    public final void trackItemShown(MusicInfo musicInfo, int position) {
        if (!musicInfo.isProtocol) {
            execute(() -> reportUsage(musicInfo, position));
        }
    }

    private void reportUsage(MusicInfo musicInfo, int position) {
        if (musicInfo.isLocalMusic) {
            tracker.reportLocalMusicImpression(
                    sceneId,
                    musicInfo.musicId,
                    musicInfo.title,
                    musicInfo.duration,
                    FileUtils2.md5OfFile(musicInfo.musicPath),
                    position,
                    sourceType);
        } else {
            // Online impressions are skipped when pathProvider is null; the other online reports
            // call it without this check.
            if (pathProvider != null) {
                tracker.reportOnlineMusicImpression(
                        sceneId,
                        musicInfo.musicId,
                        pathProvider.getMusicPath(musicInfo),
                        position,
                        sourceType);
            }
        }
    }

    /**
     * Every report goes through here, so all of them share the single executor thread.
     */
    public final void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Two constructors: the regular one looks up every music-row view, and the protocol one looks
     * up only protocolView. Each holder fills only the fields its layout has.
     */
    public static class MusicViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView coverView;
        public TextView nameView;
        public TextView artistView;
        public TextView durationView;
        public TextView useView;
        public ImageView trimmerView;
        public ImageView playView;
        public ProgressBar loadingView;
        public ConstraintLayout containerView;
        public SSZMediaMusicProtocol protocolView;
        public boolean isProtocolItem;

        /**
         * Static accessors that return the holder's fields unchanged; the bind code uses them for
         * regular rows.
         */
        public static TextView getUseView(MusicViewHolder holder) {
            return holder.useView;
        }

        public static TextView getNameView(MusicViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getArtistView(MusicViewHolder holder) {
            return holder.artistView;
        }

        public static TextView getDurationView(MusicViewHolder holder) {
            return holder.durationView;
        }

        public static ImageView getPlayView(MusicViewHolder holder) {
            return holder.playView;
        }

        public static ProgressBar getLoadingView(MusicViewHolder holder) {
            return holder.loadingView;
        }

        public static ImageView getTrimmerView(MusicViewHolder holder) {
            return holder.trimmerView;
        }

        public static ConstraintLayout getContainerView(MusicViewHolder holder) {
            return holder.containerView;
        }

        public MusicViewHolder(View itemView) {
            super(itemView);
            coverView = (RoundedImageView) itemView.findViewById(IdRes.iv_cover);
            nameView = (TextView) itemView.findViewById(IdRes.tv_music_name);
            artistView = (TextView) itemView.findViewById(IdRes.tv_musician);
            durationView = (TextView) itemView.findViewById(IdRes.tv_duration);
            trimmerView = (ImageView) itemView.findViewById(IdRes.iv_trimmer);
            useView = (TextView) itemView.findViewById(IdRes.tv_use);
            playView = (ImageView) itemView.findViewById(IdRes.iv_play);
            loadingView = (ProgressBar) itemView.findViewById(IdRes.loading);
            containerView = (ConstraintLayout) itemView.findViewById(IdRes.cl_container);
        }

        /**
         * Used only for view type 1; it sets isProtocolItem, which is otherwise false.
         */
        public MusicViewHolder(View itemView, boolean isProtocolItem) {
            super(itemView);
            this.isProtocolItem = isProtocolItem;
            protocolView = (SSZMediaMusicProtocol) itemView.findViewById(IdRes.item_protocol);
        }
    }
}
