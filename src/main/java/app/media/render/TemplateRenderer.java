/*
 * Turns an unpacked template folder and its list of media files into a renderable timeline. The
 * constructor gives every media file a LayerRenderer and a random session key; load then parses
 * the three XML layout files and runs processTemplate, whose steps fill the public fields in a
 * fixed order: config, background music, transitions, splice actions, overlays and finally the
 * timeline. Each template action becomes a factory-made filter, an ActionTransform clip, or a
 * FilterEffect whose shader parameters are driven by per-frame interpolators. buildTimeline joins
 * each file's compositor, the transition ranges and the overlay tracks into one TimelineTrack.
 * release tears that timeline down and clears the bitmap cache kept under the session key.
 */
package app.media.render;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;
import com.dalveren.sz.sysalia.template.SSZAlviZoData;
import com.dalveren.sz.sysalia.template.SSZAlviZoFile;
import com.dalveren.sz.sysalia.template.entity.ActionEntity;
import com.dalveren.sz.sysalia.template.entity.AnimationEntity;
import com.dalveren.sz.sysalia.template.entity.AudioEntity;
import com.dalveren.sz.sysalia.template.entity.ConfigEntity;
import com.dalveren.sz.sysalia.template.entity.FilterEntity;
import com.dalveren.sz.sysalia.template.entity.InputEntity;
import com.dalveren.sz.sysalia.template.entity.InputGroupEntity;
import com.dalveren.sz.sysalia.template.entity.SpliceEntity;
import com.dalveren.sz.sysalia.template.entity.TransitionEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import action.ActionFactory;
import action.ActionResult;
import app.animation.ActionTransform;
import app.animation.Transform;
import app.animation.TransformRegistry;
import image.decode.BitmapLoader;
import app.filter2.AlphaVideoFilter;
import app.filter2.FilterEffect;
import app.filter2.FilterGroup;
import interpolation.ParamInterpolator;
import json.GsonHolder;
import param.AttributeParam;
import param.MatrixParam;
import param.ShaderParam;
import param.TextureParam;
import param.UniformParam;
import param.Vec4Param;
import splice.MainTrack;
import app.video.splice.RenderTrack;
import app.video.splice.SplicingTransitionAction;
import app.video.splice.TimelineTrack;
import app.media.util.IoUtils;
import app.media.util.TextFileReader;
import vecmath.Interpolator2;
import vecmath.Vec4;

/**
 * 模板处理者
 */
public class TemplateRenderer {

    /**
     * Used only by load to read Transition.xml, Filter.xml and Splice.xml from the template
     * folder.
     */
    public TemplateXmlParser xmlParser;

    /**
     * Group i describes the gap between media file i and file i + 1; spliceGroups below is indexed
     * by media file instead.
     */
    public List<InputGroupEntity> transitionGroups;
    public List<InputGroupEntity> spliceGroups;
    /**
     * Source for buildOverlays; each action with an end time and an attached resource becomes one
     * overlay track.
     */
    public List<FilterEntity> filters;
    /**
     * Read from config.json by loadConfig and left null when that file is missing or fails to
     * parse; loadBgm reads it.
     */
    public ConfigEntity config;
    /**
     * Set only when config names a background music file that exists in the template folder.
     */
    public AudioEntity bgmAudio;
    public Context context;
    /**
     * Supplies the template folder path and the ordered media file list; most methods return early
     * when it or its list is null or empty.
     */
    public SSZAlviZoData templateData;

    //split range in filterGroup Transition
    public List<SplicingTransitionAction> transitionRanges;

    /**
     * Set by buildTimeline to the real end time of the last media file; it stays 0 until then.
     */
    public long duration;

    /**
     * Rebuilt by buildOverlays, which clears it first, and read by buildTimeline.
     */
    public List<RenderTrack> overlayTracks;

    // 时间轴控制器
    public TimelineTrack timeline;

    //缓存用的Key，每次调用都随机生成然后在销毁的时候删除
    public String sessionId = "";

    /**
     * Every media file gets its LayerRenderer here, before any action is applied, because the
     * action methods add layers and clips through getMediaActionExpand without checking for null.
     */
    public TemplateRenderer(Context context, SSZAlviZoData templateData) {
        // Both lists exist from the start so buildTransitions and buildOverlays can clear them and
        // buildTimeline can iterate them even when those builders return early.
        this.transitionRanges = new ArrayList<>();
        this.overlayTracks = new ArrayList<>();
        this.context = context;
        this.templateData = templateData;
        this.xmlParser = new TemplateXmlParser();
        // The key stays fixed for this renderer; attachMediaActions hands it to each
        // LayerRenderer, and release clears the bitmap cache under it.
        this.sessionId = UUID.randomUUID().toString();

        attachMediaActions();
    }



    /**
     * Builds the parameter set for the default vertex shader used by applyFileAction. Animation
     * begin and end are relative to start and are multiplied by 1000 to match renderTime, so start
     * = 2000 with an animation from 0 to 500 gives a window from 2,000,000 to 2,500,000, and
     * renderTime 2,250,000 gives a progress rate of 0.5.
     */
    public final List<ShaderParam> buildShaderParams(final long start, final long end, final boolean isVideo, final ActionEntity action) {
        List<ShaderParam> params = new ArrayList<>();

        // For every animation in list order, a transform found in the registry wins; otherwise the
        // percent X to W curves fill the vector inside the window. transformMatrix4 animations are
        // left to the modelTransform interpolator. A later animation overwrites what an earlier
        // one wrote.
        final ShaderParam<Vec4> v4Param1 = new Vec4Param("v4Param1");
        v4Param1.setInterpolator(new ParamInterpolator<Vec4>(start, end) {

            // One matrix per interpolator, reused on every frame and handed to each registry
            // transform.
            public SSZMatrix4 localMats = new SSZMatrix4();
            @Override
            public Vec4 evaluate(Vec4 defaultValue, long renderTime) {

                // retValues starts as the caller's vector, so the direct field writes below change
                // that object in place.
                Vec4 retValues = defaultValue;

                for (AnimationEntity animateTagV2 : action.getAnimationList()) {
                    Transform transform = TransformRegistry.getInstance().findTransform(animateTagV2);

                    // 需要加上起始时间
                    long mediaBegin = (animateTagV2.getBegin() + start) * 1000L;
                    long mediaEnd = 1000L * (animateTagV2.getEnd() + start);

                    if (transform != null) {
                        retValues = transform.applyTransform(retValues,localMats, animateTagV2, mediaBegin, mediaEnd, renderTime);
                    } else if (renderTime >= mediaBegin && renderTime <= mediaEnd
                            && !"transformMatrix4".equals(animateTagV2.getTransformType())) {
                        float playerRate = (renderTime - mediaBegin) * 1.0f / (mediaEnd - mediaBegin);
                        retValues.x = animateTagV2.getPercentX(playerRate);
                        retValues.y = animateTagV2.getPercentY(playerRate);
                        retValues.z = animateTagV2.getPercentZ(playerRate);
                        retValues.w = animateTagV2.getPercentW(playerRate);
                    }
                }

                return retValues;
            }
        });

        // Fills the vector from the P5 to P8 curves of every animation whose window contains
        // renderTime. It neither consults the registry nor skips transformMatrix4 entries, and it
        // writes straight into defaultValue.
        ShaderParam<Vec4> v4Param2 = new Vec4Param("v4Param2");
        v4Param2.setInterpolator(new ParamInterpolator<Vec4>(start, end) {
            @Override
            public Vec4 evaluate(Vec4 defaultValue, long renderTime) {

                for (AnimationEntity animateTagV2 : action.getAnimationList()) {

                    long mediaBegin = (animateTagV2.getBegin() + start) * 1000L;
                    long mediaEnd = (animateTagV2.getEnd() + start) * 1000L;

                    if (renderTime >= mediaBegin && renderTime <= mediaEnd) {
                        float playerRate = (renderTime - mediaBegin) * 1.0f / (mediaEnd - mediaBegin);
                        defaultValue.x = animateTagV2.getPercentP5(playerRate);
                        defaultValue.y = animateTagV2.getPercentP6(playerRate);
                        defaultValue.z = animateTagV2.getPercentP7(playerRate);
                        defaultValue.w = animateTagV2.getPercentP8(playerRate);
                    }
                }

                return defaultValue;
            }
        });

        params.add(new UniformParam("cameraMatrix", false));

        // The model matrix changes only through transformMatrix4 animations, which
        // createTransformMatrixParam evaluates with the same start-relative windows.
        ShaderParam<SSZMatrix4> modelTransformParam = new MatrixParam("modelTransform");
        modelTransformParam.setInterpolator(createTransformMatrixParam(start, end, action));

        params.add(modelTransformParam);
        // The video flag goes to the texture matrix, the attribute pair and the sampler, matching
        // the external-OES or sampler2D fragment source that applyFileAction picks.
        params.add(new MatrixParam("uSTMatrix", isVideo));
        params.add(new AttributeParam("aTextureCoord", "aPosition", isVideo));
        params.add(new TextureParam("sTexture", isVideo));
        params.add(v4Param1);
        params.add(v4Param2);
        return params;
    }

    /**
     * 读取模板配置文件数据
     */
    public void load() throws FileNotFoundException {
        // The three layout files are read from the unpacked template folder. A parser's
        // FileNotFoundException reaches the caller, and so does any failure inside
        // processTemplate, after it is printed.
        this.transitionGroups = xmlParser.parseInputGroupsV2(templateData.getZipFilePath()
                + java.io.File.separator + "Transition.xml");
        // All three files come from the same folder, and processTemplate reads all three fields,
        // so each parse must finish before it runs.
        this.filters = xmlParser.parseFilters(templateData.getZipFilePath()
                + java.io.File.separator + "Filter.xml");
        this.spliceGroups = xmlParser.parseInputGroups(templateData.getZipFilePath()
                + java.io.File.separator + "Splice.xml");

        // The catch names Exception, yet rethrowing e still compiles, because Java's precise
        // rethrow lets e keep the checked types the try body can throw, here
        // FileNotFoundException.
        try {
            processTemplate();
        } catch (Exception e) {
           e.printStackTrace();
           throw e;
        }
    }

    //渲染完成清除缓存
    public void release() {
        // timeline 释放
        getTimeline().release();
        //释放缓存
        BitmapLoader.clearCache(sessionId);
    }

    /**
     * Returns the index of the first file whose real end time is greater than seekPos. With end
     * times 3000 and 7000, a seek to 5000 gives 1. A seek to 7000 or later, or an empty or null
     * list, gives 0.
     */
    public int findFileIndex(long seekPos) {
        int index = 0;
        if (templateData != null && templateData.getMediaFileList() != null
                && templateData.getMediaFileList().size() > 0) {
            for (int i = 0; i < templateData.getMediaFileList().size(); i++) {
                if (seekPos < templateData.getMediaFileList().get(i).getRealEndTime()) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Chooses one of three routes for an action. With no fragment shader, a factory result becomes
     * a pre- or post-layer, a "transform" action becomes an ActionTransform clip, and any other
     * action gets the default pass-through shader. With a named shader, the source is read from
     * the template folder. Only the shader routes reach the FilterEffect at the end.
     */
    public final void applyFileAction(ActionEntity action, SSZAlviZoFile file, long startTime, long endTime) {
        String fShader = action.getfShader();
        String vShader = "";
        // The default fragment shader copies the external OES texture to the output unchanged; the
        // vertex shader stays empty unless a branch below fills it.
        String soucre = "#extension GL_OES_EGL_image_external : require\n"
                + "precision mediump float;\n"
                + "varying vec2 vTextureCoord;\n"
                + "uniform samplerExternalOES sTexture;\n"
                + "void main() {\n"
                + "  vec4 colorthis = texture2D(sTexture,vTextureCoord);\n"
                + "gl_FragColor = colorthis;\n"
                + "}\n";

        if (TextUtils.isEmpty(fShader)) {
            //shader为空，则需要生成动画action进行动画配置

            //首先检查action是否支持抽象动画实现
            ActionResult result = ActionFactory.getInstance().create(action, startTime, endTime, file.isVideo());
            if (result != null) {
                // The factory result decides the side: pre-layers go in through addLayer, all
                // others through addPostLayer.
                if (result.isPreLayer()) {
                    file.getMediaActionExpand().addLayer(result.getFilter());
                } else {
                    file.getMediaActionExpand().addPostLayer(result.getFilter());
                }
                // The factory filter replaces the shader route, so no FilterEffect is built for
                // this action.
                return;
            } else {
                // 普通模板动画
                if ("transform".equals(action.getTransformType())) {
                    ActionTransform timeTransform = new ActionTransform();
                    timeTransform.setStartTime(startTime);
                    timeTransform.setEndTime(endTime);
                    timeTransform.setAction(action);
                    file.getMediaActionExpand().addClip(timeTransform);
                    // The clip carries the action and its absolute times; returning here also
                    // skips the FilterEffect.
                    return;

                } else {
                    //需要走到shader执行
                    vShader = "uniform mat4 cameraMatrix;\n"
                            + "uniform mat4 modelTransform;\n"
                            + "uniform mat4 uSTMatrix;\n"
                            + "attribute vec4 aPosition;\n"
                            + "attribute vec4 aTextureCoord;\n"
                            + "varying vec2 vTextureCoord;\n"
                            + "void main() {\n"
                            + "  gl_Position = cameraMatrix * modelTransform * aPosition;\n"
                            + "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n"
                            + "}\n";

                    // Images are not drawn from an external OES texture, so their source is
                    // rewritten to a plain sampler2D.
                    if (!file.isVideo()) {
                        soucre = convertOesToSampler2D(soucre);
                    }
                }

            }
        } else {
            // The shader path is relative to the template folder. Image files get the same
            // OES-to-sampler2D rewrite as the built-in source.
            soucre = TextFileReader.readTextFile(context, templateData.getZipFilePath() + File.separator + fShader);
            if (!file.isVideo()) {
                soucre = convertOesToSampler2D(soucre);
            }
            vShader = "uniform mat4 cameraMatrix;\n"
                    + "uniform mat4 modelTransform;\n"
                    + "uniform mat4 uSTMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTextureCoord;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = cameraMatrix * modelTransform * aPosition;\n"
                    + "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n"
                    + "}\n";
        }

        // Parameters share the action's absolute start and end, which anchor the relative
        // animation windows.
        List<ShaderParam> params = buildShaderParams(startTime, endTime, file.isVideo(), action);
        FilterEffect filter = new FilterEffect(params, vShader, soucre, startTime, endTime);
        file.getMediaActionExpand().addPostLayer(filter);
    }

    /**
     * Null actions are ignored. Action times are relative to the file, so begin 500 on a file
     * whose real start is 4000 gives a start time of 4500.
     */
    public final void applyActionToFile(ActionEntity action, SSZAlviZoFile file, boolean isVideo) {
        if (action == null) {
            return;
        }

        long startTime = action.getBegin() + file.getRealStartTime();
        long endTime = action.getEnd() + file.getRealStartTime();
        applyFileAction(action, file, startTime, endTime);
    }

    /**
     * 给转场动画添加action支持
     */
    public final void addTransitionAction(SplicingTransitionAction transitionAction, ActionEntity action, long startTime,
                                     long endTime, String fShader) {

        // Works like v4Param1 in buildShaderParams but also gives each registry transform the
        // target height through setPlayCount and the target width through setLoopCount. This
        // version does not exclude transformMatrix4 animations from the percent fallback.
        final ShaderParam<Vec4> v4Param1 = new Vec4Param("v4Param1");
        v4Param1.setInterpolator(new ParamInterpolator<Vec4>(startTime, endTime) {

            // Hold the target size captured in onSizeChanged; both stay 0 until the first size
            // callback.
            public int width;
            public int height;

            public SSZMatrix4 localMats = new SSZMatrix4();
            @Override
            public void onSizeChanged(int width, int height, int tWidth, int tHeight, int fovy) {
                this.width = tWidth;
                this.height = tHeight;
                // The super call still receives all five values, so the base interpolator keeps
                // its own size handling.
                super.onSizeChanged(width, height, tWidth, tHeight, fovy);
            }

            @Override
            public Vec4 evaluate(Vec4 defaultValue, long renderTime) {

                Vec4 retValues = defaultValue;
                for (AnimationEntity animateTagV2 : action.getAnimationList()) {
                    Transform transform = TransformRegistry.getInstance().findTransform(animateTagV2);

                    // 需要加上起始时间
                    long mediaBegin = (animateTagV2.getBegin() + startTime) * 1000L;
                    long mediaEnd = 1000L * (animateTagV2.getEnd() + startTime);

                    if (transform != null) {
                        transform.setPlayCount(height);
                        transform.setLoopCount(width);
                        retValues = transform.applyTransform(retValues, localMats, animateTagV2, mediaBegin, mediaEnd, renderTime);
                    } else if (renderTime >= mediaBegin && renderTime <= mediaEnd) {
                        float playerRate = (renderTime - mediaBegin) * 1.0f / (mediaEnd - mediaBegin);
                        retValues.x = animateTagV2.getPercentX(playerRate);
                        retValues.y = animateTagV2.getPercentY(playerRate);
                        retValues.z = animateTagV2.getPercentZ(playerRate);
                        retValues.w = animateTagV2.getPercentW(playerRate);
                    }
                }

                return retValues;
            }
        });

        ShaderParam<Vec4> v4Param2 = new Vec4Param("v4Param2");
        v4Param2.setInterpolator(new ParamInterpolator<Vec4>(startTime, endTime) {
            @Override
            public Vec4 evaluate(Vec4 defaultValue, long renderTime) {

                for (AnimationEntity animateTagV2 : action.getAnimationList()) {

                    // 需要加上起始时间
                    long mediaBegin = (animateTagV2.getBegin() + startTime) * 1000L;
                    long mediaEnd = (animateTagV2.getEnd() + startTime) * 1000L;

                    if (renderTime >= mediaBegin && renderTime <= mediaEnd) {
                        float playerRate = (renderTime - mediaBegin) * 1.0f / (mediaEnd - mediaBegin);
                        defaultValue.x = animateTagV2.getPercentP5(playerRate);
                        defaultValue.y = animateTagV2.getPercentP6(playerRate);
                        defaultValue.z = animateTagV2.getPercentP7(playerRate);
                        defaultValue.w = animateTagV2.getPercentP8(playerRate);
                    }
                }

                return defaultValue;
            }
        });

        // Unlike buildShaderParams, modelTransform gets no interpolator here, and the attribute
        // pair is always built with the video flag set to true.
        List<ShaderParam> paramList = new ArrayList<>();
        paramList.add(new UniformParam("cameraMatrix", false));
        paramList.add(new MatrixParam("modelTransform"));
        paramList.add(new MatrixParam("uSTMatrix"));
        paramList.add(new AttributeParam("aTextureCoord", "aPosition", true));
        paramList.add(v4Param1);
        paramList.add(v4Param2);

        // The varying is named textureCoordinate, not vTextureCoord. GLSL links varyings by name,
        // so the transition fragment shader must declare textureCoordinate to receive the
        // coordinates.
        String vShader = "uniform mat4 cameraMatrix;\n"
                + "uniform mat4 modelTransform;\n"
                + "uniform mat4 uSTMatrix;\n"
                + "attribute vec4 aPosition;\n"
                + "attribute vec4 aTextureCoord;\n"
                + "varying vec2 textureCoordinate;\n"
                + "void main() {\n"
                + "  gl_Position = cameraMatrix * modelTransform * aPosition;\n"
                + "  textureCoordinate = (uSTMatrix * aTextureCoord).xy;\n"
                + "}\n";

        // Two sampler slots, inputImageTexture and inputImageTexture2, both built with the flag
        // false, for the transition's two inputs.
        List<ShaderParam> samplerList = new ArrayList<>();
        samplerList.add(new TextureParam("inputImageTexture", false));
        samplerList.add(new TextureParam("inputImageTexture2", false));

        FilterGroup filterGroup = new FilterGroup(paramList,
                samplerList,
                vShader,
                fShader);
        // buildTransitions calls this once for every action with a non-empty shader, always on the
        // same transition object.
        transitionAction.setFilterGroup(filterGroup);
    }

    /**
     * 注意动画的时间是相对值
     */
    public final void applyInputActions(InputEntity input, SSZAlviZoFile file, long timelineOffet) {
        // Each action's times are relative to timelineOffet, which is the transition start when
        // this is called from applyInputGroup.
        for (ActionEntity action : input.getActionList()) {
            long startTime = action.getBegin() + timelineOffet;
            long endTime = action.getEnd() + timelineOffet;
            applyFileAction(action, file, startTime, endTime);
        }
    }

    /**
     * 调整splice对应的内容
     */
    public final void applySpliceActions() {
        // Splice group i is paired with media file i; the loop stops at whichever list is shorter.
        if (spliceGroups == null || spliceGroups.size() <= 0) {
            return;
        }

        if (templateData == null || templateData.getMediaFileList() == null
                || templateData.getMediaFileList().size() <= 0) {
            return;
        }

        for (int i = 0; i < spliceGroups.size(); i++) {

            if (i >= templateData.getMediaFileList().size()) {
                break;
            }

            SSZAlviZoFile file = templateData.getMediaFileList().get(i);
            InputGroupEntity group = spliceGroups.get(i);

            List<InputEntity> inputs = group.getInputEntityList();
            SpliceEntity splice = group.getSpliceEntity();
            // Groups without a splice entity or without splice actions leave their file untouched.
            if (splice == null || splice.getActionList().size() <= 0) {
                continue;
            }

            // 比如one_input，第一个action的名字决定从哪个输入开始
            String spliceName = splice.getActionList().get(0).getName();
            if (TextUtils.isEmpty(spliceName)) {
                continue;
            }

            // When the first splice action is "one_input", input 0 gets false as the third
            // argument and later inputs get true; for any other name every input gets true.
            int startIndex = "one_input".equals(spliceName) ? 1 : 0;

            for (int j = 0; j < inputs.size(); j++) {
                // The actions of every input in the group go to the same file i, offset by that
                // file's real start time.
                for (ActionEntity action : inputs.get(j).getActionList()) {
                    applyActionToFile(action, file, j >= startIndex);
                }
            }
        }
    }

    /**
     * 需要注意时间轴的offset，会修改时间方向
     *
     * 需要处理转场时间轴的管理
     */
    public void processTemplate() throws FileNotFoundException {
        // Order matters: loadBgm reads the config that loadConfig parses, and buildTimeline runs
        // last because it reads the transition ranges, the per-file layers and the overlay tracks
        // built by the earlier steps.
        loadConfig();
        loadBgm();

        //构建transtion
        buildTransitions();

        applySpliceActions();

        //构建overlays
        buildOverlays();

        //最后构建时间轴
        buildTimeline();
    }

    /**
     * Overlay action times are used as absolute timeline times, not offset by any file's start.
     */
    public final void buildOverlays() {
        if (filters == null || filters.size() <= 0) {
            return;
        }

        if (templateData == null || templateData.getMediaFileList() == null
                || templateData.getMediaFileList().size() <= 0) {
            return;
        }

        // 清空上次的轨道数据
        overlayTracks.clear();

        // 最后一个视频的结束时间表示最大值
        long totalDuration = templateData.getMediaFileList().get(templateData.getMediaFileList().size() - 1).getRealEndTime();

        for (int i = 0; i < filters.size(); i++) {
            FilterEntity filterGroup = filters.get(i);
            List<ActionEntity> actions = filterGroup.getActionList();
            if (actions.size() <= 0) {
                continue;
            }

            for (ActionEntity action : actions) {
                long startTime = action.getBegin();
                long endTime = action.getEnd();
                String res = action.getAttenment();

                // The flag passed to AlphaVideoFilter is true only for resources ending in ".mp4".
                boolean render = false;
                if (!TextUtils.isEmpty(res)) {
                    if (res.endsWith(".mp4")) {
                        render = true;
                    }
                }

                // An action needs a positive end time and a non-empty resource to become a track.
                if (!(endTime > 0 && !TextUtils.isEmpty(res))) {
                    //没有时间结束时间或者资源值，则不参与渲染
                    continue;
                }

                //如果结束时间大于总时长，需要设置最大值
                if (endTime > totalDuration) {
                    // For example, with a total of 10000 an overlay ending at 12000 is cut to end
                    // at 10000.
                    endTime = totalDuration;
                }

                RenderTrack.RenderTrackBuilder builder = new RenderTrack.RenderTrackBuilder()
                        .setFilter(new AlphaVideoFilter(startTime, endTime, render)).setStartTime(startTime)
                        .setEndTime(endTime).setPath(templateData.getZipFilePath() + File.separator + res);
                overlayTracks.add(builder.build());
            }
        }
    }

    /**
     * 构建转场
     */
    public final void buildTransitions() {
        // Builds one SplicingTransitionAction per transition group so index i stays aligned with
        // the gap after file i. buildTimeline relies on that, which is why groups without a usable
        // transition still add a (-1, -1) placeholder.
        if (transitionGroups == null || transitionGroups.size() <= 0) {
            return;
        }

        if (templateData == null || templateData.getMediaFileList() == null
                || templateData.getMediaFileList().size() <= 0) {
            return;
        }

        int totalFile = templateData.getMediaFileList().size();
        //清空上次的转场数据
        transitionRanges.clear();

        for (int i = 0; i < transitionGroups.size(); i++) {
            InputGroupEntity group = transitionGroups.get(i);
            TransitionEntity transition = group.getTransitionEntity();
            if (transition != null) {
                long duration = transition.getDuration();

                // A transition needs a positive duration and a following file.
                if (duration > 0 && (i + 1) < totalFile) {
                    //存在转场的转场，处理

                    long leftSplit = 0;
                    long rightSplit = 0;
                    long startTime = 0;
                    long endTime = 0;
                    // The next file's real start time is read before offsets are added to the
                    // files after this gap.
                    long fileOldSplit = templateData.getMediaFileList()
                            .get(i + 1).getRealStartTime();

                    // 需要调整文件后面的时间轴，存在时间轴上影响的视频时间片段
                    long fileOffset = transition.getTimestamp() + duration;
                    for (int j = i + 1; j < totalFile; j++) {
                        templateData.getMediaFileList().get(j).getMediaActionExpand()
                                .addTimeOffset(fileOffset);
                    }

                    //配置新的切割点，注意裁剪点
                    leftSplit = fileOldSplit - fileOffset;
                    rightSplit = leftSplit;

                    startTime = leftSplit;
                    endTime = rightSplit + duration;
                    SplicingTransitionAction tr = new SplicingTransitionAction(startTime, endTime);

                    // 添加action支持
                    for (ActionEntity action : transition.getActionList()) {
                        String fragmentShader = "";

                        // Transition action times are relative to the transition start.
                        long actionStartTime = action.getBegin() + startTime;
                        long actionEndTime = action.getEnd() + startTime;
                        String shaderPath = action.getfShader();
                        // Actions without a shader path, or whose shader file reads as empty, add
                        // nothing to the transition.
                        if (TextUtils.isEmpty(shaderPath)) {
                            fragmentShader = "";
                        } else {
                            fragmentShader = TextFileReader.readTextFile(context, templateData.getZipFilePath() + File.separator + shaderPath);
                        }
                        if (!TextUtils.isEmpty(fragmentShader)) {
                            addTransitionAction(tr, action, actionStartTime, actionEndTime, fragmentShader);
                        }
                    }
                    transitionRanges.add(tr);

                    //对转场的配置进行处理，主要是time base
                    applyInputGroup(group, i, startTime);

                } else {
                    //不存在转场，没有转场动画,这个需要作为一个spec被处理
                    SplicingTransitionAction tr = new SplicingTransitionAction(-1, -1);

                    transitionRanges.add(tr);
                }

            } else {
                transitionRanges.add(new SplicingTransitionAction(-1, -1));
            }
        }
    }

    /**
     * Only inputs with index 0 (this file) and 1 (the next file) are applied; other indexes are
     * ignored. The caller has already checked that fileIndex + 1 exists.
     */
    public final void applyInputGroup(InputGroupEntity group, int fileIndex, long timelineOffet) {
        List<InputEntity> inputs = group.getInputEntityList();
        if (inputs.size() > 0) {
            for (InputEntity input : inputs) {
                if (input.getIndex() == 0) {
                    applyInputActions(input, templateData.getMediaFileList().get(fileIndex), timelineOffet);
                } else if (input.getIndex() == 1) {
                    applyInputActions(input, templateData.getMediaFileList().get(fileIndex + 1), timelineOffet);
                }
            }
        }
    }

    /**
     * 加载bgm数据
     */
    public final void loadBgm() {
        // Needs loadConfig to have run; if the named file is missing, bgmAudio keeps its earlier
        // value.
        if (config != null && !TextUtils.isEmpty(config.getBgm())) {
            File file = new File(templateData.getZipFilePath()
                    + File.separator
                    + config.getBgm());
            if (file.exists()) {
                bgmAudio = new AudioEntity();
                bgmAudio.setPath(templateData.getZipFilePath()
                        + File.separator
                        + config.getBgm());
            }
        }
    }

    public void loadConfig() {
        if (templateData == null) {
            return;
        }

        // config.json is optional; without it config stays null.
        String configFile = templateData.getZipFilePath() + File.separator
                + "config.json";
        File file = new File(configFile);
        if (!file.exists()) {
            return;
        }

        FileInputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = new FileInputStream(file);
            bufferedReader = new BufferedReader(new InputStreamReader(
                    inputStream));

            StringBuilder builder = new StringBuilder();
            String line = null;
            // Lines are joined without separators; JSON whitespace between tokens carries no
            // meaning, so the parse is unaffected.
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            // Any read or parse failure is swallowed by the catch below, leaving config unchanged.
            config = GsonHolder.GSON.fromJson(builder.toString(), ConfigEntity.class);

        } catch (Exception ignored) {
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(bufferedReader);
        }
    }

    /**
     * Builds a fresh TimelineTrack each time it is called. Every file's LayerRenderer is rendered
     * as an image or as an empty span over its real times and then added to the main track. Usable
     * transitions join the compositors of file i and file i + 1. Overlay tracks are added after
     * the main track.
     */
    public final void buildTimeline() throws FileNotFoundException {
        //生成mediaNode，加入到链表中
        if (templateData == null || templateData.getMediaFileList() == null
                || templateData.getMediaFileList().size() <= 0) {
            return;
        }

        int totalFile = templateData.getMediaFileList().size();
        // The last file's real end time is both the main track length and the value getDuration
        // returns.
        duration = templateData.getMediaFileList().get(totalFile - 1).getRealEndTime();

        //创建主轨道
        MainTrack mainTrack = new MainTrack(0, duration);

        //加入视频track
        for (SSZAlviZoFile item : templateData.getMediaFileList()) {
            LayerRenderer mediaNode = item.getMediaActionExpand();

            // for track creation
            if (!item.isVideo()) {
                mediaNode.renderImage(item.getPath(), item.getRealStartTime(), item.getRealEndTime());
            } else {
                mediaNode.renderEmpty(item.getRealStartTime(), item.getRealEndTime());
            }
            // handleTime runs after the render call that uses the file's current real start and
            // end times.
            item.handleTime();

            mainTrack.addNode(mediaNode.obtainCompositor());
        }

        //加入转场轨道
        for (int i = 0; i < transitionRanges.size(); i++) {
            SplicingTransitionAction splitRanges = transitionRanges.get(i);
            //没有下一个文件或者起始时间无效的，不加入转场
            if (!(i + 1 < templateData.getMediaFileList().size()) || !(splitRanges.getStartTime() > 0)) {
                continue;
            }

            SSZAlviZoFile left = templateData.getMediaFileList().get(i);
            SSZAlviZoFile right = templateData.getMediaFileList().get(i + 1);

            LayerRenderer leftNode = left.getMediaActionExpand();
            LayerRenderer rightNode = right.getMediaActionExpand();

            splitRanges.setLeftNode(leftNode.obtainCompositor());
            splitRanges.setRightNode(rightNode.obtainCompositor());

            mainTrack.addTransition(splitRanges);
        }

        timeline = new TimelineTrack();
        timeline.setDuration(duration);
        timeline.addMainTrack(mainTrack);

        for (RenderTrack t : overlayTracks) {
            timeline.addTrack(t);
        }

    }

    /**
     * 媒体文件将控制权交给controller，并绑定相应的action
     */
    public final void attachMediaActions() {
        // Each file's builder uses its begin, end and clip start times, not its real times, and is
        // flagged as an image when the file is not a video. The LayerRenderer holds that builder
        // together with the session key.
        if (templateData == null || templateData.getMediaFileList() == null
                || templateData.getMediaFileList().size() <= 0) {
            return;
        }
        for (SSZAlviZoFile item : templateData.getMediaFileList()) {

            // 时间数据全部交给controller进行控制
            RenderTrack.RenderTrackBuilder builder = new RenderTrack.RenderTrackBuilder()
                    .setPath(item.getPath()).setOverlay(false).setStartTime(item.getBeginTime())
                    .setEndTime(item.getEndTime()).setClipStartTime(item.getClipStartTime())
                    .setImage(!item.isVideo());

            LayerRenderer mediaNode = new LayerRenderer(sessionId);

            mediaNode.setTrackBuilder(builder);

            //在这个地方提前将action和controller绑定在一起处理
            item.setMediaActionExpand(mediaNode);
        }
    }

    /**
     * 更新指定文件的时间范围
     */
    public void updateFileDuration(int index, long realTime) {
        // A negative index passes this check.
        if (templateData == null || templateData.getMediaFileList() == null
                || templateData.getMediaFileList().size() <= index) {
            return;
        }

        SSZAlviZoFile file = templateData.getMediaFileList().get(index);
        if (file == null || file.getMediaActionExpand() == null) {
            return;
        }

        //调整控制器的时间线
        RenderTrack track = file.getMediaActionExpand().getCompositor();

        // realTime is scaled by 1000 to track units, and the end keeps the track's current
        // duration: realTime 3000 with a duration of 2,000,000 gives the range 3,000,000 to
        // 5,000,000.
        long start = 1000 * realTime;
        long end = start + track.getDuration();

        track.updateRange(start, end);
    }

    /**
     * Null or empty input gives "". Only the exact extension line and the exact "uniform
     * samplerExternalOES sTexture" declaration are rewritten; other spellings pass through
     * unchanged.
     */
    public final String convertOesToSampler2D(String oldSrc) {
        if (TextUtils.isEmpty(oldSrc)) {
            return "";
        }

        String newSoucre = oldSrc.replace("#extension GL_OES_EGL_image_external : require", "");
        return newSoucre.replace("uniform samplerExternalOES sTexture", "uniform sampler2D sTexture");
    }

    /**
     * Setting the lists here lets a caller run processTemplate without load parsing the XML files.
     */
    public void setFilters(List<FilterEntity> filters) {
        this.filters = filters;
    }

    public void setSpliceGroups(List<InputGroupEntity> spliceGroups) {
        this.spliceGroups = spliceGroups;
    }

    public void setTransitionGroups(List<InputGroupEntity> transitionGroups) {
        this.transitionGroups = transitionGroups;
    }

    public AudioEntity getBgmAudio() {
        return bgmAudio;
    }

    public List<FilterEntity> getFilters() {
        return filters;
    }

    /**
     * Reacts only to transformMatrix4 animations whose window contains renderTime. Each one resets
     * the matrix to identity, then translates by param1 times the target width and param2 times
     * the target height, scales by 1 plus param3, and rotates about Z by param4. If interpolate
     * gives 0.25 for param1 and the width is 1080, x is 270.
     */
    public final ParamInterpolator createTransformMatrixParam(final long startTime, final long endTime, ActionEntity action) {
        return new ParamInterpolator<SSZMatrix4>(startTime, endTime) {

            // Target width and height from onSizeChanged; both are 0 before the first call, which
            // makes the translation 0.
            public int width;
            public int height;

            @Override
            public void onSizeChanged(int width, int height, int tWidth, int tHeight, int fovy) {
                this.width = tWidth;
                this.height = tHeight;
                super.onSizeChanged(width, height, tWidth, tHeight, fovy);
            }

            @Override
            public SSZMatrix4 evaluate(SSZMatrix4 defaultValue, long renderTime) {
                for (AnimationEntity animateTagV2 : action.getAnimationList()) {

                    // 需要加上起始时间
                    long mediaBegin = (animateTagV2.getBegin() + startTime) * 1000L;
                    long mediaEnd = (animateTagV2.getEnd() + startTime) * 1000L;

                    if (renderTime >= mediaBegin && renderTime <= mediaEnd) {
                        if ("transformMatrix4".equals(animateTagV2.getTransformType())) {
                            SSZMatrix4 mats = defaultValue;
                            // Starting from identity each frame keeps earlier frames from
                            // compounding, and when several animations match, only the last one's
                            // transform remains.
                            mats.idt();
                            float playerRate = (renderTime - mediaBegin) * 1.0f / (mediaEnd - mediaBegin);

                            Interpolator2 interpolator = Interpolator2.INSTANCE;
                            float x = interpolator.interpolate(animateTagV2.getBeginParamEntity().getParam1()
                                    , animateTagV2.getEndParamEntity().getParam1(), playerRate) * width;

                            float y = interpolator.interpolate(animateTagV2.getBeginParamEntity().getParam2()
                                    , animateTagV2.getEndParamEntity().getParam2(), playerRate) * height;

                            float s = 1 + interpolator.interpolate(animateTagV2.getBeginParamEntity().getParam3()
                                    , animateTagV2.getEndParamEntity().getParam3(), playerRate);

                            float r = interpolator.interpolate(animateTagV2.getBeginParamEntity().getParam4()
                                    , animateTagV2.getEndParamEntity().getParam4(), playerRate);

                            mats.translate(x, y, 0);
                            mats.scale(s, s, 1);
                            mats.rotate(SSZVector3.Z, r);
                        }
                    }
                }

                // Outside every window the matrix is returned as it was passed in.
                return defaultValue;
            }
        };

    }


    /**
     * Null until buildTimeline has run; release calls release on it directly.
     */
    public TimelineTrack getTimeline() {
        return timeline;
    }

    public List<InputGroupEntity> getSpliceGroups() {
        return spliceGroups;
    }

    public List<InputGroupEntity> getTransitionGroups() {
        return transitionGroups;
    }

    /**
     * 0 until buildTimeline sets it from the last file's real end time.
     */
    public long getDuration() {
        return duration;
    }
}
