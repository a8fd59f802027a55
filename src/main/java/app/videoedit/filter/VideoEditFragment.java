/*
 * Shows a chosen video in a TextureView preview with brightness, contrast, saturation and vignette
 * sliders plus rotate, flip, crop and save buttons, then exports the edited video and opens it in
 * PlayerActivity. initViews reads the Video argument, builds the preview pipeline (mp4Editor,
 * adjustFilter, transformation) and the export pipeline (mp4Processor), and registers this
 * fragment as the surface and seek-bar listener. When the surface appears, the preview is wired to
 * it and prepared, and prepareEditor then loads the input on a background executor. Slider and
 * button handlers change the shared edit fields and push them into the live preview. Save copies
 * those same fields into a new filter and RenderConfig that drive the export.
 */
package app.videoedit.filter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.core.os.BundleKt;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import painter.PlayerActivity;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import common.ai.result.ui.AiResultFragment;
import app.common.ext.view.ThrottledClicks;
import app.base.ui.BaseBindingFragment;
import app.camerax.R;
import app.camera.ui.binding2.ActivityRegistrar;
import app.camerax.editor.gl.GlUtils;
import app.camerax.editor.render.AdContainer;
import app.camerax.editor.render.PermissionItem;
import app.render.texture.RenderCallback;
import app.render.texture.RenderConfig;
import app.camerax.editor.render.filter.FilterRenderer;
import app.camerax.video.Video;

/**
 * Every nullable field below is checked before each use, and a missing value throws an
 * uninitialized-property exception, so initViews must assign them before any surface, slider or
 * button callback runs.
 */
public final class VideoEditFragment extends BaseBindingFragment<ActivityRegistrar>
        implements TextureView.SurfaceTextureListener, SeekBar.OnSeekBarChangeListener {

    public static final Companion Companion = new Companion(null);
    /**
     * Static executor taken from AiResultFragment and shared by every instance; prepareEditor runs
     * on it so that loading the input stays off the surface callback.
     */
    public static final ExecutorService executor = AiResultFragment.executor();

    /**
     * Created from the TextureView's SurfaceTexture in onSurfaceTextureAvailable and kept so
     * onSurfaceTextureSizeChanged can hand the same Surface back to mp4Editor with the new size.
     */
    public Surface surface;
    /**
     * Drives the on-screen preview; its render callback forwards to adjustFilter, and each rotate,
     * flip or crop click passes it the updated transformation.
     */
    public PermissionItem mp4Editor;

    public Video video;
    /**
     * Preview-only RenderConfig that rotate, flip and crop clicks mutate in place and then pass to
     * mp4Editor again; the export builds a separate one from the same edit fields.
     */
    public RenderConfig transformation;
    /**
     * Cycles 2001, 2002, 2003 and back to 2001 on each flip click.
     */
    public int flipMode = 2001; // 当前翻转模式
    /**
     * Preview filter whose uniforms the seek bars set directly, so a slider change shows up in the
     * preview without rebuilding anything.
     */
    public FilterRenderer adjustFilter;
    public int rotation; // 当前旋转角度
    /**
     * Stays null until the crop button is pressed with a known videoSize; the export applies a
     * crop only when this is non-null.
     */
    public RenderConfig.NormalizedRect cropRect; // 当前裁剪区域
    public float brightness = 1.0f; // 当前亮度系数
    /**
     * Defaults to 0, which the contrast slider produces at progress 10.
     */
    public float contrast; // 当前对比度系数
    public float saturation = 1.0f; // 当前饱和度系数
    public float vignette = 0.75f; // 当前虚角系数

    /**
     * Last width and height reported by the TextureView, later passed to transformation.setSizes
     * in prepareEditor.
     */
    public Size surfaceSize;
    /**
     * Null until prepareEditor has read mp4Editor's output size, so a crop click before that
     * returns without doing anything.
     */
    public Size videoSize;
    /**
     * Export pipeline, set up and started only in the save click.
     */
    public AdContainer mp4Processor;

    public static final class Companion {
        public Companion() {
        }

        /**
         * Stores the video under the "Video" key, the same key initViews reads back with
         * getParcelable.
         */
        public final VideoEditFragment newInstance(Video video) {
            Intrinsics.checkNotNullParameter(video, "video");
            VideoEditFragment fragment2 = new VideoEditFragment();
            fragment2.setArguments(BundleKt.bundleOf(TuplesKt.to("Video", video)));
            return fragment2;
        }

        /**
         * Synthetic-marker constructor that just delegates to the no-arg one.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }


    /**
     * Runs on the executor after mp4Editor.prepare(). The order matters: reset, enable looping,
     * set the input URI, read the output size into videoSize, size the transformation for the
     * surface and that output, give the transformation to mp4Editor, and finally set the output to
     * the same URI as the input. setSizes needs the output size, which exists only once the input
     * is set. Each nested null branch throws the uninitialized-property exception named after the
     * missing field.
     */
    public static final void prepareEditor(VideoEditFragment this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PermissionItem mP4Editor = this$0.mp4Editor;
        if (mP4Editor != null) {
            mP4Editor.reset();
            PermissionItem mP4Editor2 = this$0.mp4Editor;
            if (mP4Editor2 != null) {
                mP4Editor2.setLooping(true);
                PermissionItem mP4Editor3 = this$0.mp4Editor;
                if (mP4Editor3 != null) {
                    Context context = this$0.requireContext();
                    Video video = this$0.video;
                    if (video != null) {
                        mP4Editor3.setInput(context, video.getUri());
                        PermissionItem mP4Editor4 = this$0.mp4Editor;
                        if (mP4Editor4 != null) {
                            Size outputSize = mP4Editor4.getOutputSize();
                            this$0.videoSize = outputSize;
                            RenderConfig renderConfig = this$0.transformation;
                            if (renderConfig != null) {
                                // The third argument is a mode flag passed to setSizes as is;
                                // surfaceSize comes from the latest surface callback.
                                renderConfig.setSizes(this$0.surfaceSize, outputSize, 2);
                                PermissionItem mP4Editor5 = this$0.mp4Editor;
                                if (mP4Editor5 != null) {
                                    RenderConfig renderConfig2 = this$0.transformation;
                                    if (renderConfig2 != null) {
                                        mP4Editor5.setTransformation(renderConfig2);
                                        PermissionItem mP4Editor6 = this$0.mp4Editor;
                                        if (mP4Editor6 != null) {
                                            Context context2 = this$0.requireContext();
                                            Video video2 = this$0.video;
                                            if (video2 != null) {
                                                mP4Editor6.setOutput(context2, video2.getUri());
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("video");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("transformation");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("transformation");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("video");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
        throw null;
    }

    @Override
    public void onPause() {
        // The preview is paused before the superclass handles the pause.
        PermissionItem pVar = this.mp4Editor;
        if (pVar != null) {
            pVar.pause();
            super.onPause();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
            throw null;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        int id2 = seekBar.getId();
        if (id2 == getBinding().picSkBrightness.getId()) {
            // Progress 10 gives 1.0, the default brightness; progress 5 gives 0.5.
            this.brightness = progress / 10.0f;
            FilterRenderer filterRender = this.adjustFilter;
            if (filterRender != null) {
                filterRender.brightness().setValue(this.brightness);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adjustFilter");
                throw null;
            }
        } else if (id2 == getBinding().picSkContrast.getId()) {
            // Centred on progress 10: progress 0 gives -1.0, 10 gives 0.0, and 20 gives 1.0.
            this.contrast = (progress - 10.0f) / 10.0f;
            FilterRenderer filterRender2 = this.adjustFilter;
            if (filterRender2 != null) {
                filterRender2.contrast().setValue(this.contrast);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adjustFilter");
                throw null;
            }
        } else if (id2 == getBinding().picSkSaturation.getId()) {
            // Same scale as brightness, so progress 10 gives the default 1.0.
            this.saturation = progress / 10.0f;
            FilterRenderer filterRender3 = this.adjustFilter;
            if (filterRender3 != null) {
                filterRender3.saturation().setValue(this.saturation);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adjustFilter");
                throw null;
            }
        } else if (id2 == getBinding().picSkVignette.getId()) {
            // Inverted: progress 0 gives the default 0.75, 25 gives 0.5, and 75 gives 0.0, so
            // dragging right lowers the value.
            this.vignette = (75 - progress) / 100.0f;
            FilterRenderer filterRender4 = this.adjustFilter;
            if (filterRender4 != null) {
                filterRender4.vignette().setValue(this.vignette);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adjustFilter");
                throw null;
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureAvailable(SurfaceTexture surface2, int width, int height) {
        Intrinsics.checkNotNullParameter(surface2, "surface");
        this.surfaceSize = new Size(width, height);
        Surface surface3 = new Surface(surface2);
        this.surface = surface3;
        PermissionItem mP4Editor = this.mp4Editor;
        if (mP4Editor != null) {
            mP4Editor.setSurface(surface3, width, height);
            PermissionItem mP4Editor2 = this.mp4Editor;
            if (mP4Editor2 != null) {
                // Each callback reads adjustFilter when it fires, not when it is registered, so it
                // always uses the filter that initViews created.
                mP4Editor2.setRenderCallback(new RenderCallback() {
                    @Override // app.render.texture.RenderCallback
                    public void create() {
                        FilterRenderer filterRender = VideoEditFragment.this.adjustFilter;
                        if (filterRender != null) {
                            filterRender.create();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adjustFilter");
                            throw null;
                        }
                    }

                    @Override // app.render.texture.RenderCallback
                    public void destroy() {
                        FilterRenderer filterRender = VideoEditFragment.this.adjustFilter;
                        if (filterRender != null) {
                            filterRender.destroy();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adjustFilter");
                            throw null;
                        }
                    }

                    @Override // app.render.texture.RenderCallback
                    public void setTextureMode(int oesId) {
                        FilterRenderer filterRender = VideoEditFragment.this.adjustFilter;
                        if (filterRender != null) {
                            filterRender.setTextureMode(oesId);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adjustFilter");
                            throw null;
                        }
                    }

                    @Override // app.render.texture.RenderCallback
                    public void resize(int w, int h) {
                        FilterRenderer filterRender = VideoEditFragment.this.adjustFilter;
                        if (filterRender != null) {
                            filterRender.onSurfaceChanged(w, h);
                            FilterRenderer filterRender2 = VideoEditFragment.this.adjustFilter;
                            if (filterRender2 != null) {
                                GlUtils.setTextureParams(filterRender2.getTextureId(), true, false);
                                FilterRenderer filterRender3 = VideoEditFragment.this.adjustFilter;
                                if (filterRender3 != null) {
                                    GlUtils.rotateTexture(filterRender3.getTextureId(), 90.0f);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("adjustFilter");
                                    throw null;
                                }
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("adjustFilter");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("adjustFilter");
                        throw null;
                    }
                });
                PermissionItem mP4Editor3 = this.mp4Editor;
                if (mP4Editor3 != null) {
                    mP4Editor3.prepare();
                    // Loading the input happens off this callback; prepareEditor reads video,
                    // transformation and surfaceSize from the fragment when it runs.
                    executor.execute(new Runnable() {
                        @Override // java.lang.Runnable
                        public final void run() {
                            VideoEditFragment.prepareEditor(VideoEditFragment.this);
                        }
                    });
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
        throw null;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface2) {
        Intrinsics.checkNotNullParameter(surface2, "surface");
        try {
            PermissionItem pVar = this.mp4Editor;
            if (pVar != null) {
                pVar.release();
                FilterRenderer filterRender = this.adjustFilter;
                if (filterRender != null) {
                    filterRender.destroy();
                    return true;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adjustFilter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
                throw null;
            }
        } catch (InterruptedException e) {
            return true;
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface2, int width, int height) {
        Intrinsics.checkNotNullParameter(surface2, "surface");
        this.surfaceSize = new Size(width, height);
        PermissionItem mP4Editor = this.mp4Editor;
        if (mP4Editor != null) {
            mP4Editor.setSurface(this.surface, width, height);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
            throw null;
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureUpdated(SurfaceTexture surface2) {
        Intrinsics.checkNotNullParameter(surface2, "surface");
    }

    @Override
    public void initViews(ActivityRegistrar binding, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Video parcelable = (Video) requireArguments().getParcelable("Video");
        Intrinsics.checkNotNull(parcelable);
        this.video = parcelable;
        this.mp4Editor = new PermissionItem();
        this.adjustFilter = new FilterRenderer(getResources());
        this.transformation = new RenderConfig();
        this.mp4Processor = new AdContainer();
        TextureView textureView = binding.texture;
        textureView.setSurfaceTextureListener(this);
        binding.picSkBrightness.setOnSeekBarChangeListener(this);
        binding.picSkContrast.setOnSeekBarChangeListener(this);
        binding.picSkSaturation.setOnSeekBarChangeListener(this);
        binding.picSkVignette.setOnSeekBarChangeListener(this);
        Button button = binding.rotationButton;
        Intrinsics.checkNotNullExpressionValue(button, "binding.rotationButton");
        // Each click adds 90 degrees and wraps with % 360, so 270 goes to 0, then writes the angle
        // into transformation and gives it to mp4Editor again for the preview.
        final class RotateClick extends Lambda implements Function1 {
            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // rotation is the fragment's field, so the export later reads the same value.
                rotation = (rotation + 90) % 360;
                RenderConfig renderConfig = transformation;
                if (renderConfig != null) {
                    renderConfig.setRotation(rotation);
                    PermissionItem mp4Editor = VideoEditFragment.this.mp4Editor;
                    if (mp4Editor != null) {
                        RenderConfig renderConfig2 = transformation;
                        if (renderConfig2 != null) {
                            mp4Editor.setTransformation(renderConfig2);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("transformation");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("transformation");
                    throw null;
                }
            }

            public RotateClick() {
                super(1);
            }
        }
        ThrottledClicks.setThrottledClickListener(button, 800L, new RotateClick());
        Button button2 = binding.flipButton;
        Intrinsics.checkNotNullExpressionValue(button2, "binding.flipButton");
        // Steps flipMode through 2001, 2002 and 2003: from 2003 the increment gives 2004, which
        // resets to 2001. It then updates transformation and mp4Editor.
        final class FlipClick extends Lambda implements Function1 {
            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                flipMode++;
                if (flipMode > 2003) {
                    flipMode = 2001;
                }
                RenderConfig renderConfig = transformation;
                if (renderConfig != null) {
                    renderConfig.setFlipMode(flipMode);
                    PermissionItem mp4Editor = VideoEditFragment.this.mp4Editor;
                    if (mp4Editor != null) {
                        RenderConfig renderConfig2 = transformation;
                        if (renderConfig2 != null) {
                            mp4Editor.setTransformation(renderConfig2);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("transformation");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("transformation");
                    throw null;
                }
            }

            public FlipClick() {
                super(1);
            }
        }
        ThrottledClicks.setThrottledClickListener(button2, 800L, new FlipClick());
        Button button3 = binding.cropButton;
        Intrinsics.checkNotNullExpressionValue(button3, "binding.cropButton");
        // Builds a crop rect anchored at the top-left corner that keeps the shorter side full and
        // cuts the longer one to match it. A 1080x1920 portrait video gives (0, 0, 1, 0.5625), a
        // 1920x1080 landscape one gives (0, 0, 0.5625, 1), and a square video takes the landscape
        // branch with (0, 0, 1, 1).
        final class CropClick extends Lambda implements Function1 {
            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Size size = videoSize;
                if (size == null) {
                    return;
                }
                // Comparing height with width picks which normalized axis is shortened; the ratio
                // is always the shorter side over the longer one, so it stays within 0 to 1.
                cropRect = size.getHeight() > size.getWidth() ?
                        new RenderConfig.NormalizedRect(0.0f, 0.0f, 1.0f, (float) size.getWidth() / size.getHeight()) :
                        new RenderConfig.NormalizedRect(0.0f, 0.0f, (float) size.getHeight() / size.getWidth(), 1.0f);
                RenderConfig renderConfig = transformation;
                if (renderConfig != null) {
                    renderConfig.setCropRect(cropRect);
                    RenderConfig renderConfig2 = transformation;
                    if (renderConfig2 != null) {
                        // Both sides use the shorter side, so 1080x1920 and 1920x1080 become
                        // 1080x1080. This output size lives only on the preview transformation; the
                        // export builds its own RenderConfig.
                        int side = Math.min(size.getWidth(), size.getHeight());
                        renderConfig2.setOutputSize(new Size(side, side));
                        PermissionItem mp4Editor = VideoEditFragment.this.mp4Editor;
                        if (mp4Editor != null) {
                            RenderConfig renderConfig3 = transformation;
                            if (renderConfig3 != null) {
                                mp4Editor.setTransformation(renderConfig3);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("transformation");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mp4Editor");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("transformation");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("transformation");
                    throw null;
                }
            }

            public CropClick() {
                super(1);
            }
        }
        ThrottledClicks.setThrottledClickListener(button3, 800L, new CropClick());
        Button button4 = binding.saveButton;
        Intrinsics.checkNotNullExpressionValue(button4, "binding.saveButton");
        final class SaveClick extends Lambda implements Function1 {
            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }

            /**
             * Shows a non-cancelable progress dialog and sets up mp4Processor with the input URI,
             * the rotation and a render callback that builds its own filter. It then adds a
             * listener that updates the dialog and, on completion, goes to the player, and starts
             * process(). An IOException from process() only closes the dialog.
             */
            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProgressDialog progressDialog = new ProgressDialog(requireActivity());
                ProgressDialog dialog = progressDialog;
                // Style 1 is ProgressDialog.STYLE_HORIZONTAL; with max 100 it shows a percentage
                // bar.
                dialog.setProgressStyle(1);
                dialog.setMax(100);
                // The dialog cannot be dismissed by the user, so it closes only in
                // onExportComplete or when process() throws.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTitle(getString(R.string.nc_camerax_processing));
                dialog.setProgress(0);
                AdContainer adContainer = mp4Processor;
                if (adContainer != null) {
                    Video video2 = video;
                    if (video2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("video");
                        throw null;
                    }
                    adContainer.setInputUri(video2.getUri());
                    AdContainer adContainer2 = mp4Processor;
                    if (adContainer2 != null) {
                        adContainer2.setRotation(rotation);
                        AdContainer adContainer3 = mp4Processor;
                        if (adContainer3 != null) {
                            // Export-side callback that keeps its own FilterRenderer in the filter
                            // field, so the preview's adjustFilter is never shared with the
                            // export.
                            adContainer3.setRenderCallback(new RenderCallback() {
                                public FilterRenderer filter;

                                @Override // app.render.texture.RenderCallback
                                public void create() {
                                    FilterRenderer filterRender = new FilterRenderer(VideoEditFragment.this.getResources());
                                    filterRender.brightness().setValue(brightness);
                                    filterRender.contrast().setValue(contrast);
                                    filterRender.saturation().setValue(saturation);
                                    filterRender.vignette().setValue(vignette);
                                    RenderConfig renderConfig = new RenderConfig();
                                    if (cropRect != null) {
                                        renderConfig.setCropRect(cropRect);
                                    }
                                    renderConfig.setFlipMode(flipMode);
                                    renderConfig.setRotation(rotation);
                                    // The export transformation goes into the filter's renderer,
                                    // unlike the preview, where mp4Editor holds the
                                    // transformation.
                                    filterRender.renderer().setTransformation(renderConfig);
                                    filterRender.create();
                                    Unit unit = Unit.INSTANCE;
                                    filter = filterRender;
                                }

                                @Override // app.render.texture.RenderCallback
                                public void destroy() {
                                    FilterRenderer filterRender = filter;
                                    Intrinsics.checkNotNull(filterRender);
                                    filterRender.destroy();
                                }

                                @Override // app.render.texture.RenderCallback
                                public void setTextureMode(int oesId) {
                                    FilterRenderer filterRender = filter;
                                    Intrinsics.checkNotNull(filterRender);
                                    filterRender.setTextureMode(oesId);
                                }

                                @Override // app.render.texture.RenderCallback
                                public void resize(int w, int h) {
                                    FilterRenderer filterRender = filter;
                                    Intrinsics.checkNotNull(filterRender);
                                    filterRender.onSurfaceChanged(w, h);
                                }
                            });
                            AdContainer adContainer4 = mp4Processor;
                            if (adContainer4 != null) {
                                adContainer4.setExportListener(new AdContainer.ExportListener() {
                                    @Override
                                    public void onProgress(long duration, long progress) {
                                        // Converts the processor's position into a percentage:
                                        // 2500 of 10000 gives 25. In float math, a duration of 0
                                        // gives Infinity (or NaN when progress is also 0), which
                                        // the int cast turns into Integer.MAX_VALUE or 0.
                                        dialog.setProgress((int) ((progress / ((float) duration)) * 100.0f));
                                    }

                                    @Override
                                    public void onComplete(final Uri outputUri) {
                                        Intrinsics.checkNotNullParameter(outputUri, "outputUri");
                                        requireActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public final void run() {
                                                VideoEditFragment.onExportComplete(dialog, VideoEditFragment.this, outputUri);
                                            }
                                        });
                                    }
                                });
                                try {
                                    // The dialog is shown before process() is called, so progress
                                    // updates always have a visible dialog to update.
                                    dialog.show();
                                    AdContainer adContainer5 = mp4Processor;
                                    if (adContainer5 != null) {
                                        adContainer5.process(requireContext());
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mp4Processor");
                                        throw null;
                                    }
                                } catch (IOException e) {
                                    dialog.dismiss();
                                    return;
                                }
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mp4Processor");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mp4Processor");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mp4Processor");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mp4Processor");
                throw null;
            }

            public SaveClick() {
                super(1);
            }
        }
        ThrottledClicks.setThrottledClickListener(button4, 800L, new SaveClick());
    }

    /**
     * Runs on the UI thread from onComplete: closes the progress dialog and opens PlayerActivity
     * with a new Video wrapping the exported URI. The other constructor arguments are all zero
     * except an empty string.
     */
    public static final void onExportComplete(ProgressDialog progressDialog, final VideoEditFragment videoEditFragment, final Uri uri) {
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(videoEditFragment, "this$0");
        Intrinsics.checkNotNullParameter(uri, "$outputUri");
        progressDialog.dismiss();
        PlayerActivity.Companion companion = PlayerActivity.companion;
        Context requireContext = videoEditFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        companion.start(requireContext, new Video(0, 0, "", 0L, 0L, uri, 0L, 0L));
    }

    @Override
    public ActivityRegistrar createBinding(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ActivityRegistrar inflate = ActivityRegistrar.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        return inflate;
    }
}
