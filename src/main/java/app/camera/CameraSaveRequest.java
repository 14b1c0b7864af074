package app.camera;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelKt;

import com.otaliastudios.cameraview.FileCallback;
import com.pribetix.develop.branetec.ui.camera.CameraFragment;
import com.pribetix.develop.branetec.ui.camera.CameraViewModel;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Immutable pair of the camera fragment and the file for one save.
 * As the file callback of that save, it sends NavigateToScan with the file's path once the
 * picture is written.
 */
public final class CameraSaveRequest implements FileCallback {
    public final CameraFragment fragment;
    public final File file;

    public CameraSaveRequest(CameraFragment cameraFragment, File file) {
        this.fragment = cameraFragment;
        this.file = file;
    }

    @Override
    public void onFileReady(@Nullable File savedFile) {
        CameraViewModel viewModel = this.fragment.getCameraViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new OnNavigateToScanAction(viewModel, this.file.getPath()).invoke(continuation));
    }
}
