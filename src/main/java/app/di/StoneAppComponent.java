/*
 * Builds the app's dependency graph for Hilt. The top component keeps app-wide singletons (Room
 * database, StoneDao, three repositories, PreferencesManager) and hands out builders in a chain:
 * retained component, then activity component, then fragment component. The activity component's
 * factory creates ViewModelCImpl instances through ViewModelCBuilder. Each ViewModelCImpl maps
 * ViewModel class names to SwitchingProviders, which build a new ViewModel per get() and reach
 * back to the top component for shared singletons. Each singleton field starts as its own
 * MemoizedSentinel, and the first caller replaces it once, under a lock on that sentinel.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.room.Room;

import app.data.model.PreferencesManager;
import app.stone.dao.StoneDao;
import app.data.repository.AlbumRepository;
import app.data.repository.EditRepository;
import app.data.repository.StoneRepository;

import com.pribetix.develop.branetec.StoneApp;
import com.pribetix.develop.branetec.data.db.AppDatabase;
import com.pribetix.develop.branetec.ui.activity.MainActivity;
import com.pribetix.develop.branetec.ui.activity.MainViewModel;
import com.pribetix.develop.branetec.ui.album.AlbumFragment;
import com.pribetix.develop.branetec.ui.album.AlbumViewModel;
import com.pribetix.develop.branetec.ui.camera.CameraFragment;
import com.pribetix.develop.branetec.ui.camera.CameraViewModel;
import com.pribetix.develop.branetec.ui.delete.DeleteDialog;
import com.pribetix.develop.branetec.ui.delete.DeleteViewModel;
import com.pribetix.develop.branetec.ui.detail.DetailFragment;
import com.pribetix.develop.branetec.ui.detail.DetailViewModel;
import com.pribetix.develop.branetec.ui.edit.EditFragment;
import com.pribetix.develop.branetec.ui.edit.EditViewModel;
import com.pribetix.develop.branetec.ui.history.HistoryFragment;
import com.pribetix.develop.branetec.ui.history.HistoryViewModel;
import com.pribetix.develop.branetec.ui.preview.PreviewDialog;
import com.pribetix.develop.branetec.ui.preview.PreviewViewModel;
import com.pribetix.develop.branetec.ui.scan.IdentifyFragment;
import com.pribetix.develop.branetec.ui.scan.IdentifyViewModel;
import com.pribetix.develop.branetec.ui.splash.SplashFragment;
import com.pribetix.develop.branetec.ui.splash.SplashViewModel;
import com.pribetix.develop.branetec.ui.wiki.WikiFragment;
import com.pribetix.develop.branetec.ui.wiki.WikiViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.SetBuilder;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

/**
 * Object graph of the application; its singletons are created lazily under double-checked locking.
 */
public final class StoneAppComponent extends BaseAppComponent  {
  /**
   * Same object as this; it is passed to builders so every nested component points back at this
   * one instance.
   */
  public final StoneAppComponent appComponentRef = this;
  /**
   * Caches the AlbumRepository built in SwitchingProvider case 0, and holds a MemoizedSentinel
   * until then.
   */
  public volatile Object prefsStore = new MemoizedSentinel();
  /**
   * Caches the EditRepository built in SwitchingProvider case 4.
   */
  public volatile Object imageStore = new MemoizedSentinel();

  /**
   * Caches the Room database from appDatabase(); volatile so that a value written inside the lock
   * is seen by threads taking the unlocked fast path.
   */
  public volatile Object appDatabase2 = new MemoizedSentinel();

  /**
   * Caches the StoneDao returned by stoneDao(), the one instance used by cases 6 and 7 and inside
   * the StoneRepository of case 5.
   */
  public volatile Object stoneRepository = new MemoizedSentinel();
  /**
   * Holds the StoneRepository built in SwitchingProvider case 5.
   */
  public volatile Object historyRepository = new MemoizedSentinel();
  /**
   * Holds the PreferencesManager built in SwitchingProvider case 9.
   */
  public volatile Object splashHelper = new MemoizedSentinel();

  /**
   * Its context is read for the database and the PreferencesManager.
   */
  public final ApplicationContextModule appModule;

  /**
   * Stores the module only; nothing is built until an accessor or provider first asks for it.
   */
  public StoneAppComponent(
      ApplicationContextModule appModuleParam) {
    this.appModule = appModuleParam;

  }

  /**
   * Returns the single database. The fast path reads the volatile field once without locking. On a
   * sentinel it locks that sentinel object, rereads the field and builds only if it is still
   * unset, so two racing threads create one database.
   */
  public final AppDatabase appDatabase() {
    Object local = this.appDatabase2;
    if (local instanceof MemoizedSentinel) {
      // The lock is the sentinel object itself, unique to this field, so it does not block the
      // other fields' initialisation.
      synchronized (local) {
        Object fresh = this.appDatabase2;
        if (fresh instanceof MemoizedSentinel) {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule);
          // The name "stones" fixes the database file Room uses; a different name would open a
          // different file.
          AppDatabase database = Room.databaseBuilder(context, AppDatabase.class, "stones").build();
          fresh = (AppDatabase) database;
          // Dagger's reentrantCheck throws if the field was already replaced by a different value
          // while this build ran, which catches a recursive call back into this accessor.
          DoubleCheck.reentrantCheck(this.appDatabase2, fresh);
          // The field is written only after the build and the check succeed, so an exception
          // leaves the sentinel in place and a later call tries again.
          this.appDatabase2 = fresh;
        }
        local = fresh;
      }
    }
    return (AppDatabase) local;
  }

  /**
   * Returns the one StoneDao, obtained from appDatabase() on first call and memoized in
   * stoneRepository with the same locking. The lock on stoneRepository's sentinel is held while
   * appDatabase() takes its own, and case 5 holds historyRepository's lock while calling here, so
   * the nested locks are taken in one order: repository, DAO, database.
   */
  public final StoneDao stoneDao() {
    Object local = stoneRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        Object fresh = stoneRepository;
        if (fresh instanceof MemoizedSentinel) {
          AppDatabase database = appDatabase();
          fresh = database.stoneDao();
          // A null DAO throws NullPointerException here, before the field is written, so the
          // sentinel stays and a later call retries.
          Objects.requireNonNull(fresh, "Cannot return null from a non-@Nullable @Provides method");
          DoubleCheck.reentrantCheck(stoneRepository, fresh);
          stoneRepository = fresh;
        }
        local = fresh;
      }
    }
    return (StoneDao) local;
  }

  /**
   * Called from BaseStoneApp.onCreate; the body is empty, so StoneApp receives no field values
   * from this graph.
   */
  @Override
  public void inject(StoneApp app) {

  }



  /**
   * Each call returns a new builder, but every builder shares this component, so the app-level
   * singletons are common to all retained components.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new AppCBuilder(appComponentRef);
  }



  /**
   * Builder that carries only the app component; build() needs no other input.
   */
  public static final class AppCBuilder implements ActivityRetainedComponentBuilder {
    public final StoneAppComponent appComponent;
    public AppCBuilder(
        StoneAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedCImpl build() {
      // Each build makes a new ActivityRetainedCImpl with its own lifecycle field.
      return new ActivityRetainedCImpl(appComponent);
    }

  }



  /**
   * Retained-level component: owns one ActivityRetainedLifecycle and creates activity component
   * builders tied to itself.
   */
  public static final class ActivityRetainedCImpl extends BaseActivityRetained  {
    public final StoneAppComponent appComponent;
    public final ActivityRetainedCImpl self = this;
    /**
     * Holds the ActivityRetainedLifecycle once getActivityRetainedLifecycle() has built it, and a
     * MemoizedSentinel before that.
     */
    public volatile Object viewModelCache = new MemoizedSentinel();

    public ActivityRetainedCImpl(
        StoneAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Uses the same sentinel-lock memoization as appDatabase(), so repeated calls on one retained
     * component return the same lifecycle object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      Object local = viewModelCache;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          Object fresh = viewModelCache;
          if (fresh instanceof MemoizedSentinel) {
            fresh = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            DoubleCheck.reentrantCheck(viewModelCache, fresh);
            viewModelCache = fresh;
          }
          local = fresh;
        }
      }
      return (ActivityRetainedLifecycle) local;

    }

    /**
     * The builder receives this retained component, so every activity component built from it
     * shares this scope.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(appComponent, self);
    }

    /**
     * Per-ViewModel component: it holds the SavedStateHandle given to its builder and lazily
     * creates one SwitchingProvider per ViewModel type.
     */
    public static final class ViewModelCImpl extends BaseViewModelComponent  {
      public final StoneAppComponent appComponent;
      public final ActivityRetainedCImpl activityRetainedCImpl;
      public final ViewModelCImpl self = this;

      /**
       * Null when ViewModelCBuilder.build() ran without savedStateHandle(); it is passed on as is
       * to the ViewModels that take a handle.
       */
      public final SavedStateHandle savedStateHandle;


      /**
       * These provider fields stay null until getHiltViewModelMap() first fills them, and later
       * calls on this component reuse them.
       */
      public volatile Provider<AlbumViewModel> albumViewModelProvider;
      public volatile Provider<CameraViewModel> cameraViewModelProvider;
      public volatile Provider<DeleteViewModel> deleteViewModelProvider;
      public volatile Provider<DetailViewModel> detailViewModelProvider;
      public volatile Provider<EditViewModel> editViewModelProvider;
      public volatile Provider<HistoryViewModel> historyViewModelProvider;
      public volatile Provider<IdentifyViewModel> identifyViewModelProvider;
      public volatile Provider<MainViewModel> mainViewModelProvider;
      public volatile Provider<PreviewViewModel> previewViewModelProvider;
      public volatile Provider<SplashViewModel> splashViewModelProvider;
      public volatile Provider<WikiViewModel> wikiViewModelProvider;


      /**
       * Only stores references; no provider or ViewModel is created here.
       */
      public ViewModelCImpl(
          StoneAppComponent appComponent,
          ActivityRetainedCImpl activityRetainedCImpl,
          SavedStateHandle savedStateHandle) {
        this.appComponent = appComponent;
        this.activityRetainedCImpl = activityRetainedCImpl;

        this.savedStateHandle = savedStateHandle;


      }

      /**
       * Builds a map from fully qualified ViewModel class name to provider, sized for 11 entries.
       * Each provider field is null-checked and, on first use, created with its id, Album 0
       * through Wiki 10 in this order. The id must match the case in SwitchingProvider.get, and
       * each key must match a name in ActivityCImpl.getHiltInternalFactoryFactory. For example,
       * the HistoryViewModel key carries id 5, which builds that ViewModel around the shared
       * StoneRepository.
       */
      @Override
      public java.util.Map<java.lang.String, Provider<ViewModel>> getHiltViewModelMap() {
        MapBuilder builder = MapBuilder.newMapBuilder(11);
        Provider<AlbumViewModel> albumProvider = this.albumViewModelProvider;
        if (albumProvider == null) {
          // Passing self lets the provider reach savedStateHandle and appComponent through this
          // component.
          albumProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 0);
          this.albumViewModelProvider = albumProvider;
        }
        builder.put("com.pribetix.develop.branetec.ui.album.AlbumViewModel", albumProvider);
        Provider<CameraViewModel> cameraProvider = this.cameraViewModelProvider;
        if (cameraProvider == null) {
          cameraProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 1);
          this.cameraViewModelProvider = cameraProvider;
        }
        builder.put("com.pribetix.develop.branetec.ui.camera.CameraViewModel", cameraProvider);
        Provider<DeleteViewModel> deleteProvider = this.deleteViewModelProvider;
        if (deleteProvider == null) {
          deleteProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 2);
          this.deleteViewModelProvider = deleteProvider;
        }
        builder.put("com.pribetix.develop.branetec.ui.delete.DeleteViewModel", deleteProvider);
        Provider<DetailViewModel> detailProvider = this.detailViewModelProvider;
        if (detailProvider == null) {
          detailProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 3);
          this.detailViewModelProvider = detailProvider;
        }
        builder.put("com.pribetix.develop.branetec.ui.detail.DetailViewModel", detailProvider);
        Provider<EditViewModel> editProvider = this.editViewModelProvider;
        if (editProvider == null) {
          editProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 4);
          this.editViewModelProvider = editProvider;
        }
        builder.put("com.pribetix.develop.branetec.ui.edit.EditViewModel", editProvider);
        Provider<HistoryViewModel> historyProvider = this.historyViewModelProvider;
        if (historyProvider == null) {
          historyProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 5);
          this.historyViewModelProvider = historyProvider;
        }
        builder.put("com.pribetix.develop.branetec.ui.history.HistoryViewModel", historyProvider);
        Provider<IdentifyViewModel> identifyProvider = this.identifyViewModelProvider;
        if (identifyProvider == null) {
          identifyProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 6);
          this.identifyViewModelProvider = identifyProvider;
        }
        builder.put("com.pribetix.develop.branetec.ui.scan.IdentifyViewModel", identifyProvider);
        Provider<MainViewModel> mainProvider = this.mainViewModelProvider;
        if (mainProvider == null) {
          mainProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 7);
          this.mainViewModelProvider = mainProvider;
        }
        builder.put("com.pribetix.develop.branetec.ui.activity.MainViewModel", mainProvider);
        Provider<PreviewViewModel> previewProvider = this.previewViewModelProvider;
        if (previewProvider == null) {
          previewProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 8);
          this.previewViewModelProvider = previewProvider;
        }
        builder.put("com.pribetix.develop.branetec.ui.preview.PreviewViewModel", previewProvider);
        Provider<SplashViewModel> splashProvider = this.splashViewModelProvider;
        if (splashProvider == null) {
          splashProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 9);
          this.splashViewModelProvider = splashProvider;
        }
        builder.put("com.pribetix.develop.branetec.ui.splash.SplashViewModel", splashProvider);
        Provider<WikiViewModel> wikiProvider = this.wikiViewModelProvider;
        if (wikiProvider == null) {
          wikiProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 10);
          this.wikiViewModelProvider = wikiProvider;
        }
        builder.put("com.pribetix.develop.branetec.ui.wiki.WikiViewModel", wikiProvider);
        // The map object is new on each call, but its values are the cached providers, so repeated
        // calls hand back the same provider objects.
        return builder.build();
      }

      /**
       * One provider class serves all 11 ViewModels and chooses what to build by id.
       */
      @SuppressWarnings("unchecked")
      public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Only this component and the id are kept; the app component is reached through
         * viewModelCImpl.appComponent.
         */
        public final ViewModelCImpl viewModelCImpl;
        /**
         * Valid ids are 0 to 10; any other value reaches the default branch.
         */
        public final int id;

        public SwitchingProvider(
            StoneAppComponent appComponent,
            ActivityRetainedCImpl activityRetainedCImpl,
            ViewModelCImpl viewModelCImpl,
            int id) {
          this.viewModelCImpl = viewModelCImpl;
          this.id = id;
        }

        /**
         * Builds a new ViewModel on every call. Only the repositories, the DAO and the
         * PreferencesManager behind them are shared across the component.
         */
        @Override
        public T get() {
          // Each case reads its inputs at call time, so a provider created early still sees
          // singletons that were built later.
          switch (id) {
            case 0: {
              ViewModelCImpl viewModel = viewModelCImpl;
              Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(viewModel.appComponent.appModule);
              StoneAppComponent component = viewModel.appComponent;
              // Same double-checked locking as appDatabase(), inlined on prefsStore: the first
              // AlbumViewModel request creates the AlbumRepository and later requests reuse it.
              Object local = component.prefsStore;
              if (local instanceof MemoizedSentinel) {
                synchronized (local) {
                  Object fresh = component.prefsStore;
                  if (fresh instanceof MemoizedSentinel) {
                    fresh = new AlbumRepository();
                    DoubleCheck.reentrantCheck(component.prefsStore, fresh);
                    component.prefsStore = fresh;
                  }
                  local = fresh;
                }
              }
              AlbumRepository repository = (AlbumRepository) local;
              SavedStateHandle handle = viewModel.savedStateHandle;
              return (T) new AlbumViewModel(application, repository, handle);
            }
            case 1: {
              SavedStateHandle handle = viewModelCImpl.savedStateHandle;
              // Needs only the handle; if the builder never set one, null is passed.
              return (T) new CameraViewModel(handle);
            }
            case 2: {
              SavedStateHandle handle = viewModelCImpl.savedStateHandle;
              return (T) new DeleteViewModel(handle);
            }
            case 3:
              // Takes no dependencies, so nothing in the component is touched.
              return (T) new DetailViewModel();
            case 4: {
              ViewModelCImpl viewModel = viewModelCImpl;
              StoneAppComponent component = viewModel.appComponent;
              // EditRepository is memoized in imageStore the same way and shared by all
              // EditViewModels.
              Object local = component.imageStore;
              if (local instanceof MemoizedSentinel) {
                synchronized (local) {
                  Object fresh = component.imageStore;
                  if (fresh instanceof MemoizedSentinel) {
                    fresh = new EditRepository();
                    DoubleCheck.reentrantCheck(component.imageStore, fresh);
                    component.imageStore = fresh;
                  }
                  local = fresh;
                }
              }
              EditRepository repository = (EditRepository) local;
              SavedStateHandle handle = viewModel.savedStateHandle;
              return (T) new EditViewModel(repository, handle);
            }
            case 5: {
              ViewModelCImpl viewModel = viewModelCImpl;
              StoneAppComponent component = viewModel.appComponent;
              // The first call takes historyRepository's lock, and stoneDao() then takes the DAO
              // and database locks. So the very first HistoryViewModel triggers creation of the
              // repository, DAO and database in that nested order.
              Object local = component.historyRepository;
              if (local instanceof MemoizedSentinel) {
                synchronized (local) {
                  Object fresh = component.historyRepository;
                  if (fresh instanceof MemoizedSentinel) {
                    StoneDao dao = component.stoneDao();
                    fresh = new StoneRepository(dao);
                    DoubleCheck.reentrantCheck(component.historyRepository, fresh);
                    component.historyRepository = fresh;
                  }
                  local = fresh;
                }
              }
              StoneRepository repository = (StoneRepository) local;
              Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(viewModel.appComponent.appModule);
              SavedStateHandle handle = viewModel.savedStateHandle;
              return (T) new HistoryViewModel(repository, application, handle);
            }
            case 6: {
              ViewModelCImpl viewModel = viewModelCImpl;
              // Takes the DAO directly, without a repository; it is the same instance wrapped by
              // the StoneRepository of case 5.
              StoneDao dao = viewModel.appComponent.stoneDao();
              Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(viewModel.appComponent.appModule);
              return (T) new IdentifyViewModel(dao, application);
            }
            case 7: {
              ViewModelCImpl viewModel = viewModelCImpl;
              StoneDao dao = viewModel.appComponent.stoneDao();
              Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(viewModel.appComponent.appModule);
              // Same inputs as case 6: the shared DAO and the Application.
              return (T) new MainViewModel(dao, application);
            }
            case 8: {
              SavedStateHandle handle = viewModelCImpl.savedStateHandle;
              return (T) new PreviewViewModel(handle);
            }
            case 9: {
              StoneAppComponent component = viewModelCImpl.appComponent;
              // PreferencesManager is built once from the application Context and shared by all
              // SplashViewModels.
              Object local = component.splashHelper;
              if (local instanceof MemoizedSentinel) {
                synchronized (local) {
                  Object fresh = component.splashHelper;
                  if (fresh instanceof MemoizedSentinel) {
                    // A null context throws before the PreferencesManager is built, so the field keeps
                    // its initial value.
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule);
                    fresh = new PreferencesManager(context);
                    DoubleCheck.reentrantCheck(component.splashHelper, fresh);
                    component.splashHelper = fresh;
                  }
                  local = fresh;
                }
              }
              PreferencesManager helper = (PreferencesManager) local;
              return (T) new SplashViewModel(helper);
            }
            case 10: {
              SavedStateHandle handle = viewModelCImpl.savedStateHandle;
              return (T) new WikiViewModel(handle);
            }


            // An id outside 0 to 10 fails at once, with the id as the error message.
            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Collects the SavedStateHandle for one ViewModelCImpl. Call savedStateHandle() before
     * build(); otherwise the handle field is still null when passed on.
     */
    public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
      public final StoneAppComponent appComponent;
      public final ActivityRetainedCImpl activityRetainedCImpl;
      public SavedStateHandle savedStateHandle;

      public ViewModelCBuilder(
          StoneAppComponent appComponent,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.appComponent = appComponent;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
      }

      @Override
      public ViewModelCImpl build() {
        return new ViewModelCImpl(appComponent, activityRetainedCImpl, savedStateHandle);
      }

    }

    /**
     * Activity-level component: it supplies the ViewModel factory inputs and the fragment
     * component builders.
     */
    public static final class ActivityCImpl extends BaseStoneActivity {
      public final StoneAppComponent appComponent;
      public final ActivityRetainedCImpl activityRetainedCImpl;
      public final ActivityCImpl self = this;

      /**
       * activityParam is not stored; only the two parent components are kept.
       */
      public ActivityCImpl(
          StoneAppComponent appComponent,
          ActivityRetainedCImpl activityRetainedCImpl,
          Activity activityParam) {
        this.appComponent = appComponent;
        this.activityRetainedCImpl = activityRetainedCImpl;

      }


      /**
       * The body is empty, so MainActivity receives nothing from this component.
       */
      @Override
      public void injectActivity(MainActivity activity) {
      }

      /**
       * Builds a new InternalFactoryFactory on each call. Its inputs are the Application, the set
       * of 11 ViewModel class names this graph can create, and a fresh ViewModelCBuilder bound to
       * this activity's retained component. The names must match the keys of
       * getHiltViewModelMap(), because providers are looked up by those keys.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule);
        SetBuilder list = SetBuilder.newSetBuilder(11);
        list.add("com.pribetix.develop.branetec.ui.album.AlbumViewModel");
        list.add("com.pribetix.develop.branetec.ui.camera.CameraViewModel");
        list.add("com.pribetix.develop.branetec.ui.delete.DeleteViewModel");
        list.add("com.pribetix.develop.branetec.ui.detail.DetailViewModel");
        list.add("com.pribetix.develop.branetec.ui.edit.EditViewModel");
        list.add("com.pribetix.develop.branetec.ui.history.HistoryViewModel");
        list.add("com.pribetix.develop.branetec.ui.scan.IdentifyViewModel");
        list.add("com.pribetix.develop.branetec.ui.activity.MainViewModel");
        list.add("com.pribetix.develop.branetec.ui.preview.PreviewViewModel");
        list.add("com.pribetix.develop.branetec.ui.splash.SplashViewModel");
        list.add("com.pribetix.develop.branetec.ui.wiki.WikiViewModel");
        // A duplicate name would collapse into a single entry.
        Set set = list.build();
        // Built with activityRetainedCImpl, so ViewModel components hang off the retained
        // component, not off this activity component.
        ViewModelCBuilder viewModelCBuilder = new ViewModelCBuilder(appComponent, activityRetainedCImpl);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, set, viewModelCBuilder);
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        // Passing self lets fragment components delegate back to this activity component.
        return new FragmentCBuilder(appComponent, activityRetainedCImpl, self);
      }

      /**
       * Fragment-level component that keeps only its activity component; the app, retained and
       * fragment arguments are not stored.
       */
      public static final class FragmentCImpl extends BaseFragment {
        public final ActivityCImpl activityCImpl;

        public FragmentCImpl(
            StoneAppComponent appComponent,
            ActivityRetainedCImpl activityRetainedCImpl,
            ActivityCImpl activityCImpl,
            Fragment fragmentParam) {
          this.activityCImpl = activityCImpl;

        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          // Delegates to the activity, so fragments and their activity use the same class-name set
          // and Application, though each call builds a new factory object.
          return activityCImpl.getHiltInternalFactoryFactory();
        }

        /**
         * This and the following inject methods have empty bodies, so the listed fragments and
         * dialogs get no members from this component.
         */
        @Override
        public void inject(SplashFragment fragment) {
        }

        @Override
        public void inject(IdentifyFragment fragment) {
        }

        @Override
        public void inject(AlbumFragment fragment) {
        }

        @Override
        public void inject(CameraFragment fragment) {
        }

        @Override
        public void inject(DeleteDialog fragment) {
        }

        @Override
        public void inject(EditFragment fragment) {
        }

        @Override
        public void inject(DetailFragment fragment) {
        }

        @Override
        public void inject(WikiFragment fragment) {
        }

        @Override
        public void inject(HistoryFragment fragment) {
        }

        @Override
        public void inject(PreviewDialog fragment) {
        }
      }

      /**
       * Collects the Fragment for one FragmentCImpl; fragment() overwrites any earlier value and
       * returns this.
       */
      public static final class FragmentCBuilder implements FragmentComponentBuilder {
        public final StoneAppComponent appComponent;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public final ActivityCImpl activityCImpl;
        public Fragment fragmentModule;

        public FragmentCBuilder(
            StoneAppComponent appComponent,
            ActivityRetainedCImpl activityRetainedCImpl,
            ActivityCImpl activityCImpl) {
          this.appComponent = appComponent;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          this.fragmentModule = fragment;
          return this;
        }

        @Override
        public FragmentCImpl build() {
          // The fragment is passed on, but FragmentCImpl does not keep it, so a null fragment
          // still builds.
          return new FragmentCImpl(appComponent, activityRetainedCImpl, activityCImpl, fragmentModule);
        }

      }
    }

    /**
     * Same pattern for activities: activity() stores the Activity and build() passes it to
     * ActivityCImpl, which does not keep it.
     */
    public static final class ActivityCBuilder implements ActivityComponentBuilder {
      public final StoneAppComponent appComponent;
      public final ActivityRetainedCImpl activityRetainedCImpl;
      public Activity activityModule;

      public ActivityCBuilder(
          StoneAppComponent appComponent,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.appComponent = appComponent;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ActivityCBuilder activity(Activity activity) {
        this.activityModule = activity;
        return this;
      }

      @Override
      public ActivityCImpl build() {
        return new ActivityCImpl(appComponent, activityRetainedCImpl, activityModule);
      }

    }
  }
}
