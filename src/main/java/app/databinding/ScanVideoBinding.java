/*
 * Abstract binding base that holds a ConstraintLayout, a placeholder view and a VideoView; the
 * subclass constructor fills them from its bindings array. It also declares setViewModel for an
 * IdentifyViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pribetix.develop.branetec.ui.scan.IdentifyViewModel;

public abstract class ScanVideoBinding extends ViewDataBinding {

    public final ConstraintLayout ctlSearching;

    public final View vPlaceholder;

    public final VideoView videoView;

    public ScanVideoBinding(
        Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout,
        View placeholderView, VideoView videoView
    ) {
        super(bindingComponent, root, localFieldCount);

        // The layout passed as rootLayout is stored under the name ctlSearching, and subclasses
        // reach the root through that field.
        this.ctlSearching = rootLayout;
        this.vPlaceholder = placeholderView;
        this.videoView = videoView;
    }

    public abstract void setViewModel(@Nullable IdentifyViewModel identifyViewModel);
}
