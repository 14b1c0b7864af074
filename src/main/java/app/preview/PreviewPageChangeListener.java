/*
 * Page callback for the preview dialog's pager. When a swipe settles on a page other than the one
 * recorded in the view model, it redraws that page and records it as currentPosition. On each
 * selection it rewrites the counter text with a one-based page number and the item total.
 */
package app.preview;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pribetix.develop.branetec.R;
import com.pribetix.develop.branetec.ui.preview.PreviewDialog;

import java.util.List;

public final class PreviewPageChangeListener extends ViewPager2.OnPageChangeCallback {
  public final PreviewDialog dialog;

  public PreviewPageChangeListener(PreviewDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    // 2 is ViewPager2.SCROLL_STATE_SETTLING
    if (state == 2) {
      // Settling onto the page already recorded triggers no redraw.
      if (dialog.getViewModel().currentPosition
          != dialog.getBinding().pager.getCurrentItem()) {
        try {
          RecyclerView.Adapter adapter = dialog.getAdapter();
          int currentItem = dialog.getBinding().pager.getCurrentItem();
          adapter.notifyItemChanged(currentItem);
          // The position is recorded only after notifyItemChanged succeeds. If the adapter cast
          // fails, the old position stays and a later settle retries the refresh.
          dialog.getViewModel().currentPosition =
              dialog.getBinding().pager.getCurrentItem();
        } catch (ClassCastException e) {
          // Ignored: the page is left without a refresh.
        }
      }
    }
  }

  @Override
  public void onPageSelected(int position) {
    TextView pageText = dialog.getBinding().counterView;
    Object[] args = new Object[2];
    // The position is zero-based, so the first of five items shows as page 1 of 5.
    args[0] = position + 1;
    List items = dialog.getAdapter().items;
    // With no item list, the total shows as 0.
    args[1] = items != null ? items.size() : 0;
    pageText.setText(dialog.getString(R.string.text_page, args));
  }
}
