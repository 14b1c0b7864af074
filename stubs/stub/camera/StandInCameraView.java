/*
 * Stand-in for the camera device behind CameraView (com.otaliastudios:cameraview 2.7.2, the real
 * library): its Camera1/Camera2 engines need camera hardware and a GL or texture surface, which
 * Robolectric (and any machine without a camera) does not have. This is the real CameraView with
 * only its two protected factory methods overridden, so that it drives StandInCameraEngine (a plain
 * camera that opens at once and takes a plain grey JPEG) through StandInCameraPreview (a plain view
 * as the viewfinder). Everything else - lifecycle, permissions check, listeners, PictureResult and
 * its toFile - is CameraView's own code. The camera layout names this class instead of CameraView.
 */
package stub.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.engine.CameraEngine;
import com.otaliastudios.cameraview.preview.CameraPreview;

public class StandInCameraView extends CameraView {

    public StandInCameraView(@NonNull Context context) {
        super(context);
    }

    public StandInCameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called from CameraView's constructor (and on setEngine), whichever engine is asked for. */
    @NonNull
    @Override
    protected CameraEngine instantiateCameraEngine(@NonNull Engine engine, @NonNull CameraEngine.Callback callback) {
        return new StandInCameraEngine(callback);
    }

    /** Called when CameraView is attached to a window, whichever preview is asked for. */
    @NonNull
    @Override
    protected CameraPreview instantiatePreview(@NonNull Preview preview, @NonNull Context context, @NonNull ViewGroup container) {
        return new StandInCameraPreview(context, container);
    }
}
