/*
 * Injection entry point for AlbumFragment, called from AlbumFragmentBase.inject.
 */
package app.album;

import com.pribetix.develop.branetec.ui.album.AlbumFragment;

public interface AlbumInjector {
    void inject(AlbumFragment fragment);
}
