/*
 * Stand-in for CameraView's camera preview surface (part of the camera device stand-in, see
 * StandInCameraView): the real previews are a GL surface, a TextureView or a SurfaceView, whose
 * surfaces never become available under Robolectric. This one is a plain dark view filling the
 * CameraView; its "surface" is available as soon as the view is laid out with a size, and follows
 * the view's size afterwards, which is what CameraView's engine waits for before it binds the camera.
 */
package stub.camera;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.preview.CameraPreview;

public class StandInCameraPreview extends CameraPreview<View, Void> {

    public StandInCameraPreview(@NonNull Context context, @NonNull ViewGroup parent) {
        super(context, parent);
    }

    /** Called from CameraPreview's constructor. */
    @NonNull
    @Override
    protected View onCreateView(@NonNull Context context, @NonNull ViewGroup parent) {
        View view = new View(context);
        view.setBackgroundColor(Color.DKGRAY);
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int width = right - left;
            int height = bottom - top;
            if (width <= 0 || height <= 0) return;
            if (!hasSurface()) {
                dispatchOnSurfaceAvailable(width, height);
            } else if (width != mOutputSurfaceWidth || height != mOutputSurfaceHeight) {
                dispatchOnSurfaceSizeChanged(width, height);
            }
        });
        parent.addView(view, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @NonNull
    @Override
    public View getRootView() {
        return getView();
    }

    /** The stand-in engine draws nothing into the preview, so there is no output to hand over. */
    @Override
    public Void getOutput() {
        return null;
    }

    @NonNull
    @Override
    public Class<Void> getOutputClass() {
        return Void.class;
    }

    /** Like the TextureView preview: the view keeps CameraView's size whatever the stream size. */
    @Override
    public boolean supportsCropping() {
        return true;
    }
}
