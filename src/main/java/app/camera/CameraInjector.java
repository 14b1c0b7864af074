/*
 * Injection entry point for CameraFragment, called from CameraFragmentBase.inject.
 */
package app.camera;

import com.pribetix.develop.branetec.ui.camera.CameraFragment;

public interface CameraInjector {
    void inject(CameraFragment fragment);
}
