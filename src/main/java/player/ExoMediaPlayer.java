/*
 * Supplies the ExoPlayer-based capture components for BasePlayer. Each component is created on
 * first request, stored in a field and returned unchanged on later calls. The effect renderer
 * depends on the other two lazy getters: it requests the data source factory and the URI handler,
 * then registers the builder's event listener on the builder's handler. getSession returns the
 * player event listener from the builder.
 */
package player;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import mediautil.UserAgentHelper2;

import playercore.PreviewController;
import playercore.ProgressReporter;
import playercore.StandardPreviewController;
import playercore.StandardProgressReporter;

import capturesession.CaptureSession;

import mediasource.EffectRenderer;
import mediasource.StandardEffectRenderer;

import urihandling.StandardUriHandler;
import urihandling.UriHandler;

public class ExoMediaPlayer extends BasePlayer {
    public StandardPreviewController bufferProvider;
    public ProgressReporter sourceFactory;
    public EffectRenderer mediaSource;
    public DataSource.Factory dataSourceFactory;
    public UriHandler loadPolicy;

    @Override
    public PreviewController getPreview() {
        if (this.bufferProvider == null) {
            this.bufferProvider = new StandardPreviewController();
        }
        return this.bufferProvider;
    }

    @Override
    public EffectRenderer getEffects() {
        if (this.mediaSource == null) {
            // Built from cacheKey as a URI with drmConfig as the retry policy. A null cacheKey
            // fails in Uri.parse.
            this.mediaSource = new StandardEffectRenderer.Builder(getDataSourceFactory(), getLoadPolicy()).setRetryPolicy(this.drmConfig).create(Uri.parse(this.cacheKey));
            // Because this runs only inside the null check, repeated getEffects calls never
            // register the listener a second time.
            this.mediaSource.addListener(this.handler, this.eventListener);
        }
        return this.mediaSource;
    }

    @Override
    public ProgressReporter getProgress() {
        if (this.sourceFactory == null) {
            this.sourceFactory = new StandardProgressReporter(this.context);
        }
        return this.sourceFactory;
    }

    public DataSource.Factory getDataSourceFactory() {
        // Created on first request and then reused.
        if (this.dataSourceFactory == null) {
            // The user agent is built from the context and a fixed player name. streamInfo becomes
            // the transfer listener, so the same object that supplies the retry count to
            // getBitrate also observes data transfers.
            this.dataSourceFactory = new DefaultDataSourceFactory(this.context, UserAgentHelper2.userAgent(this.context, "tradewindMediaPlayer"), this.streamInfo);
        }
        return this.dataSourceFactory;
    }

    public UriHandler getLoadPolicy() {
        if (this.loadPolicy == null) {
            this.loadPolicy = new StandardUriHandler();
        }
        return this.loadPolicy;
    }

    public ExoMediaPlayer(PlayerBuilder builder) {
        super(builder);
    }

    @Override
    public CaptureSession getSession() {
        // Returns the builder's listener as it is, so it is null if withMediaPlayer was never
        // called.
        return this.mediaPlayer;
    }
}
