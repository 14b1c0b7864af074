/*
 * Abstract base for the fragment component. It bundles the per-screen injector interfaces with
 * Hilt's fragment component and ViewModel-factory entry point, so the implementing object must
 * supply one inject method per listed screen plus getHiltInternalFactoryFactory.
 */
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

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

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
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {}
