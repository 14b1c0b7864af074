package app.camera;

import com.pribetix.develop.branetec.ui.camera.CameraFragment;

import java.io.File;

/**
 * Immutable pair of the camera fragment and the file for one save.
 */
public final class CameraSaveRequest {
    public final CameraFragment fragment;
    public final File file;

    public CameraSaveRequest(CameraFragment cameraFragment, File file) {
        this.fragment = cameraFragment;
        this.file = file;
    }
}
