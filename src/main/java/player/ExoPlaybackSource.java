/*
 * Supplies the playback pipeline parts that AbsPlayer asks for, each created lazily on first call
 * and cached in a public field so later calls return the same instance. getMediaSource calls
 * getDataSourceFactory and getTransferListener, so those two are built before the media source. A
 * field assigned from outside before the first call is returned as is and is never rebuilt.
 */
package player;

import android.net.Uri;

import playerutil.UserAgentHelper2;

import playercore.FrameQueue;
import playercore.PageInfoProvider;
import playercore.PreviewController;
import playercore.ProgressReporter;

import analytics.CaptureSession;

import mediasource.EffectRenderer;
import mediasource.RequestProgress;

import extractor.SelectionHost;
import extractor.UriHandler;

import datasource.DataSourceWrapper;

public class ExoPlaybackSource extends AbsPlayer {

    public ExoPlaybackSource(PlayerBuilder pipelineBuilder) {
        super(pipelineBuilder);        
    }

    @Override
    public CaptureSession getTrackSelector() {
        return mediaPlayer;
    }

    public PreviewController loadControl2;
    public com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory;
    public EffectRenderer mediaSource;
    public ProgressReporter renderersFactory;    
    public UriHandler transferListener;

    @Override
    public PreviewController getLoadControl() {
        if (loadControl2 == null) {
            loadControl2 = new PageInfoProvider();
        }
        return loadControl2;
    }

    @Override
    public EffectRenderer getMediaSource() {
        if (mediaSource == null) {
            // The data source factory and transfer listener come from the lazy getters below, so
            // they exist before the factory is created.
            RequestProgress.Factory factory = new RequestProgress.Factory(getDataSourceFactory(), getTransferListener());
            // Built once, from the inherited cacheKey parsed as a Uri and the inherited drmConfig.
            mediaSource = factory.setDrmConfig(drmConfig).createMediaSource(Uri.parse(cacheKey));
            // The listener is attached only on that first build, so it is never added twice.
            mediaSource.addEventListener(handler, eventListener);
        }
        return mediaSource;
    }

    @Override
    public ProgressReporter getRenderersFactory() {
        if (renderersFactory == null) {
            renderersFactory = new FrameQueue(context);
        }
        return renderersFactory;
    }

    public com.google.android.exoplayer2.upstream.DataSource.Factory getDataSourceFactory() {
        // The choice is made once; after the field is set, a later change to cacheLimit has no
        // effect.
        if (dataSourceFactory == null) {
            // The user agent comes from UserAgentHelper2, and the inherited streamInfo goes in as
            // the third argument.
            com.google.android.exoplayer2.upstream.DefaultDataSourceFactory httpFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(
                    context, UserAgentHelper2.getUserAgent(context, "demoMediaPlayer"), streamInfo);
            // play type 5 wraps the plain factory
            if(cacheLimit == 5){
                dataSourceFactory = DataSourceWrapper.wrap(context,httpFactory);
            }else {
                dataSourceFactory = httpFactory;
            }
        }
        return dataSourceFactory;
    }

    public UriHandler getTransferListener() {
        if (transferListener == null) {
            transferListener = new SelectionHost();
        }
        return transferListener;
    }
}
