/*
 * Abstract binding base for a preview screen. It holds a counter text view, a ViewPager2 and a
 * nullable PreviewViewModel; a subclass passes the views from its layout into the constructor and
 * implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pribetix.develop.branetec.ui.preview.PreviewViewModel;

public abstract class PreviewPagerBinding extends ViewDataBinding {

    public final TextView counterView;

    public final ViewPager2 pager;

    @Nullable
    public PreviewViewModel viewModel;

    public PreviewPagerBinding(
        Object bindingComponent, View root, int localFieldCount, TextView counterView,
        ViewPager2 pager
    ) {
        super(bindingComponent, root, localFieldCount);

        this.counterView = counterView;
        this.pager = pager;
    }

    /**
     * Subclasses decide how the view model is stored and which dirty bits it marks.
     */
    public abstract void setViewModel(@Nullable PreviewViewModel previewViewModel);
}
