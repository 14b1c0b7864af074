/*
 * Kotlin function object that opens a CameraFragment's camera view only when the view reports it
 * is not already open, then returns Unit.
 */
package app.camera;

import com.pribetix.develop.branetec.ui.camera.CameraFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CameraOpenLambda extends Lambda<Unit> implements Function0<Unit> {
    public final CameraFragment fragment;

    @Override
    public Unit invoke() {
        // Because of the isOpened check, open is called only while the view reports closed,
        // however often this is invoked.
        if (!this.fragment.getBinding().cameraView.isOpened()) {
            this.fragment.getBinding().cameraView.open();
        }
        return Unit.INSTANCE;
    }

    public CameraOpenLambda(CameraFragment cameraFragment) {
        // Arity 0 tells the Lambda base that this function takes no arguments, matching Function0.
        super(0);
        this.fragment = cameraFragment;
    }
}
