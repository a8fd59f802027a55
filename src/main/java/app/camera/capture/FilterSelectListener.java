/*
 * Adapts a preview view provider to Function0 so that CameraController can pass it to LazyKt.lazy,
 * and returns whatever view the provider builds.
 */
package app.camera.capture;

import painter.CameraGestureView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FilterSelectListener extends Lambda<CameraGestureView> implements Function0<CameraGestureView> {
    public final Function0<CameraGestureView> previewViewProvider;

    public FilterSelectListener(Function0<CameraGestureView> previewViewProvider) {
        super(0);
        this.previewViewProvider = previewViewProvider;
    }

    @Override
    public final CameraGestureView invoke() {
        // The lazy wrapper calls this at most once, so the provider also runs at most once.
        return this.previewViewProvider.invoke();
    }
}
