package app.edit;

import android.net.Uri;

import com.pribetix.develop.branetec.ui.edit.EditFragment;
import com.pribetix.develop.branetec.ui.edit.EditViewModel;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.data.model.AspectModel;

/** Crop view listener bound to an {@link EditFragment}. */
public final class EditCropCompleteListener implements CropImageView.OnSetImageUriCompleteListener {
  public final EditFragment fragment;

  /**
   * Keeps the fragment so crop callbacks can reach it; the reference never changes.
   */
  public EditCropCompleteListener(EditFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Once the image is shown, the current ratio (restored after a search) is selected again, so
   * the frame and the highlighted row agree.
   */
  @Override
  public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
    if (error == null) {
      EditViewModel viewModel = fragment.getEditViewModel();
      viewModel.selectAspectRatio(new AspectModel(viewModel.getCurrentAspectRatio(), true));
    }
  }
}
