/*
 * Opens a video editing screen and lets the user pick which editor to run on one Video.
 * Companion.start puts the Video into an Intent extra under "Video", and initViews reads it back
 * from that same key. Unless a fragment tagged "EditFragment" is already attached, initViews shows
 * a choice dialog. Each option's callback builds an editor fragment for the Video, adds it through
 * addFragment under that tag, and then dismisses the dialog.
 */
package painter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.DefaultConstructorMarker;
import runtime.jvm.internal.NullChecks;

import uikit.core.dialog.options.sheet.OptionDialog;

import app.camera.R;
import app.camera.ui.binding2.ActivityVideoEditorBinding;
import app.videoedit.filter.VideoEditFragment;
import app.camera.edit.filter.ui.AnalyticsTracker;
import app.camerax.video.Video;
import app.base.ui.BaseBindingActivity;

public final class VideoEditActivity extends BaseBindingActivity<ActivityVideoEditorBinding> {

    public static final Companion companion = new Companion(null);

    @Override
    public ActivityVideoEditorBinding createBinding(LayoutInflater layoutInflater) {
        NullChecks.checkNotNullParameter(layoutInflater, "inflater");
        ActivityVideoEditorBinding inflate = ActivityVideoEditorBinding.inflate(layoutInflater);
        NullChecks.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        return inflate;
    }

    public final void addFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        NullChecks.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        NullChecks.checkExpressionValueIsNotNull(beginTransaction, "beginTransaction()");
        // The "EditFragment" tag must match the lookup in initViews; it is what keeps a recreated
        // activity from showing the dialog again and stacking a second editor.
        beginTransaction.add(((ActivityVideoEditorBinding) getBinding()).container.getId(), fragment, "EditFragment");
        // commit schedules the transaction instead of running it at once, so the fragment is not
        // attached yet when this method returns.
        beginTransaction.commit();
    }

    @Override
    public void initViews(ActivityVideoEditorBinding binding, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter(binding, "binding");
        Video video = (Video) getIntent().getParcelableExtra("Video");
        // A missing extra fails here, before any dialog appears; Companion.start is what supplies
        // it.
        NullChecks.checkNotNull(video);
        // The FragmentManager restores attached fragments when the activity is recreated, so an
        // existing editor means the choice was already made.
        if (getSupportFragmentManager().findFragmentByTag("EditFragment") != null) {
            return;
        }
        // Non-cancelable dialog asking whether to open the filter or the enhance editor
        final OptionDialog.Builder builder = new OptionDialog.Builder(this);
        builder.addOption(getString(R.string.nc_camerax_option_video_filter),
                (dialog, which) -> VideoEditActivity.onFilterSelected(video, this, dialog, which));
        builder.addOption(getString(R.string.nc_camerax_option_video_enhance),
                (dialog, which) -> VideoEditActivity.onEnhanceSelected(video, this, dialog, which));
        builder.setTitle(R.string.nc_camerax_please_choose);
        // With cancel and outside touch both off, the dialog closes only through one of the two
        // options, and each adds a fragment before dismissing.
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.create().show();
    }

    /**
     * The which index is ignored because each option has its own callback; this one builds its
     * fragment through AnalyticsTracker.filter.start.
     */
    public static final void onFilterSelected(Video video, VideoEditActivity this$0, DialogInterface dialog, int which) {
        NullChecks.checkNotNullParameter(video, "$video");
        NullChecks.checkNotNullParameter(this$0, "this$0");
        this$0.addFragment(AnalyticsTracker.filter.start(video));
        dialog.dismiss();
    }

    public static final void onEnhanceSelected(Video video, VideoEditActivity this$0, DialogInterface dialog, int which) {
        NullChecks.checkNotNullParameter(video, "$video");
        NullChecks.checkNotNullParameter(this$0, "this$0");
        this$0.addFragment(VideoEditFragment.Companion.newInstance(video));
        dialog.dismiss();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The extra key here must stay identical to the one initViews reads, or that read yields
         * null and fails.
         */
        public final void start(Context context, Video video) {
            NullChecks.checkNotNullParameter(context, "context");
            NullChecks.checkNotNullParameter(video, "video");
            Intent intent = new Intent(context, VideoEditActivity.class);
            intent.putExtra("Video", video);
            context.startActivity(intent);
        }

        /**
         * Overload used by the static companion field; it only delegates to the no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
