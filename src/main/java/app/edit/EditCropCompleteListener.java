package app.edit;

import com.pribetix.develop.branetec.ui.edit.EditFragment;
import com.theartofdev.edmodo.cropper.CropImageView;

/** Crop view listener bound to an {@link EditFragment}. */
public final class EditCropCompleteListener implements CropImageView.h_2 {
  public final EditFragment fragment;

  /**
   * Keeps the fragment so crop callbacks can reach it; the reference never changes.
   */
  public EditCropCompleteListener(EditFragment fragment) {
    this.fragment = fragment;
  }
}
