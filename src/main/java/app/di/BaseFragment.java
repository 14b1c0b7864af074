package app.di;

import app.album.AlbumInjector;
import app.camera.CameraInjector;
import app.delete.DeleteInjector;
import app.detail.DetailInjector;
import app.edit.EditFragmentInjector;
import app.history.HistoryFragmentInjector;
import app.preview.PreviewDialogInjector;
import app.identify.coroutines.IdentifyFragmentInjector;
import app.branetec.splash.SplashFragmentInjector;
import app.hilt.fragment.FragmentInjector;

/**
 * Joins every fragment injector into one type, so FragmentCImpl must implement each injection
 * method. It has no members of its own.
 */
public abstract class BaseFragment implements
    AlbumInjector,
    CameraInjector,
    DeleteInjector,
    DetailInjector,
    EditFragmentInjector,
    HistoryFragmentInjector,
    PreviewDialogInjector,
    IdentifyFragmentInjector,
    SplashFragmentInjector,
    FragmentInjector,
    e.a.a.c.b.b_2,
    e.a.b.a_2 {}
