/*
 * Hides the album bucket list when a tap is released over empty gallery space. Attached as a
 * RecyclerView item-touch listener, it sees each touch before the items do and claims only that
 * release.
 */
package app.album;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.pribetix.develop.branetec.ui.album.AlbumFragment;

public final class AlbumTouchListener implements RecyclerView.OnItemTouchListener {
    public final AlbumFragment fragment;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // A tap that lands on no item is consumed and passed to the view model
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && fragment.getBinding().galleryView.findChildViewUnder(motionEvent.getX(), motionEvent.getY()) == null) {
            fragment.getViewModel().hideListBucket();
            // Returning true claims the event, so the RecyclerView's children do not receive this
            // release.
            return true;
        }

        // Any other event, including a release over an item, passes through untouched.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }

    public AlbumTouchListener(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }
}
