package app.edit;

import androidx.lifecycle.ViewModelKt;

import com.pribetix.develop.branetec.ui.edit.EditFragment;
import com.pribetix.develop.branetec.ui.edit.EditViewModel;
import com.theartofdev.edmodo.cropper.CropImageView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** Crop view listener bound to an {@link EditFragment}. */
public final class EditCropMoveListener implements CropImageView.OnCropImageCompleteListener {
  public final EditFragment fragment;

  /**
   * Keeps the fragment so crop callbacks can reach it; the reference never changes.
   */
  public EditCropMoveListener(EditFragment fragment) {
    this.fragment = fragment;
  }

  /** A saved crop is searched: its file's URI goes to the view model as SearchStoneByImage. */
  @Override
  public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
    if (result.isSuccessful()) {
      EditViewModel viewModel = fragment.getEditViewModel();
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
          (scope, continuation) -> new EditSearchStone(viewModel, result.getUri()).invoke(continuation));
    }
  }
}
