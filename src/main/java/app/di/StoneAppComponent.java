package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import c.o.b.m;
import c.r.n0;
import c.r.q0;
import c.v.p;

import app.di.data.SplashHelper;
import app.stone.dao.StoneDao;
import app.di.data.repository.AlbumRepository;
import app.di.data.repository.EditRepository;
import app.di.data.repository.HistoryRepository;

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

import g.r.c.j_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Object graph of the application; its singletons are created lazily under double-checked locking.
 */
public final class StoneAppComponent extends BaseAppComponent  {
  /**
   * Always equals this; b() hands it to each new AppCBuilder.
   */
  public final StoneAppComponent appComponentRef = this;
  /**
   * Each lazy field starts with its own new e.b.c_2 instance, which is also the lock for its first
   * build. Despite its name, this field ends up holding the AlbumRepository from SwitchingProvider
   * case 0.
   */
  public volatile Object prefsStore = new e.b.c_2();
  /**
   * Ends up holding the EditRepository built in SwitchingProvider case 4.
   */
  public volatile Object imageStore = new e.b.c_2();

  /**
   * Holds the AppDatabase after the first appDatabase() call.
   */
  public volatile Object appDatabase2 = new e.b.c_2();

  /**
   * Holds the StoneDao, not a repository, after the first stoneDao() call.
   */
  public volatile Object stoneRepository = new e.b.c_2();
  /**
   * Holds the HistoryRepository built in SwitchingProvider case 5.
   */
  public volatile Object historyRepository = new e.b.c_2();
  /**
   * Holds the SplashHelper built in SwitchingProvider case 9.
   */
  public volatile Object splashHelper = new e.b.c_2();

  /**
   * Its field a is read as the Context for the database and the SplashHelper.
   */
  public final e.a.a.c.d.a_2 appModule;

  public StoneAppComponent(
      e.a.a.c.d.a_2 appModuleParam) {
    this.appModule = appModuleParam;

  }

  /**
   * Returns this component's single AppDatabase and builds it with the name "stones" on the first
   * call. A second component instance would build its own. Once the field holds the database, the
   * volatile read skips the lock.
   */
  public final AppDatabase appDatabase() {
    Object local = this.appDatabase2;
    if (local instanceof e.b.c_2) {
      // Locks on the initial e.b.c_2 instance, so every thread that still sees it waits on the
      // same object.
      synchronized (local) {
        // Re-read under the lock, because another thread may have built the database while this
        // one waited. Skipping this check would build a second database.
        Object fresh = this.appDatabase2;
        if (fresh instanceof e.b.c_2) {
          Context context = appModule.a;
          // A null context throws NullPointerException before anything is built. The field keeps
          // its initial value, so a later call tries again.
          Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
          j_2.e(context, "app");
          p database = c.u.a_2.o(context, AppDatabase.class, "stones").b();
          j_2.d(database, "databaseBuilder(app, AppDatabase::class.java, \"stones\").build()");
          fresh = (AppDatabase) database;
          e.b.a_2.a(this.appDatabase2, fresh);
          // The volatile write publishes the fully built database to other threads.
          this.appDatabase2 = fresh;
        }
        local = fresh;
      }
    }
    return (AppDatabase) local;
  }

  /**
   * Returns the shared StoneDao. It calls appDatabase() while holding this field's lock, so the
   * lock order is stoneRepository, then appDatabase2. SwitchingProvider case 5 takes
   * historyRepository before both. Keep that order when adding dependencies, or two threads can
   * deadlock.
   */
  public final StoneDao stoneDao() {
    Object local = stoneRepository;
    if (local instanceof e.b.c_2) {
      synchronized (local) {
        Object fresh = stoneRepository;
        if (fresh instanceof e.b.c_2) {
          AppDatabase database = appDatabase();
          j_2.e(database, "db");
          fresh = database.stoneDao();
          // A null DAO throws here and leaves the field unset for a retry.
          Objects.requireNonNull(fresh, "Cannot return null from a non-@Nullable @Provides method");
          e.b.a_2.a(stoneRepository, fresh);
          stoneRepository = fresh;
        }
        local = fresh;
      }
    }
    return (StoneDao) local;
  }

  @Override
  public void inject(StoneApp app) {

  }



  /**
   * Each call returns a new builder bound to this component.
   */
  @Override
  public e.a.a.c.a.b_2 b() {
    return new AppCBuilder(appComponentRef);
  }



  public static final class AppCBuilder implements e.a.a.c.a.b_2 {
    public final StoneAppComponent appComponent;
    public AppCBuilder(
        StoneAppComponent appComponent) {
      this.appComponent = appComponent;
    }

  }



  /**
   * The viewModelCache value is built once per instance of this class and shared by every caller
   * of b().
   */
  public static final class ActivityRetainedCImpl extends BaseActivityRetained  {
    public final StoneAppComponent appComponent;
    public final ActivityRetainedCImpl self = this;
    public volatile Object viewModelCache = new e.b.c_2();

    public ActivityRetainedCImpl(
        StoneAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Same locked first build as appDatabase(), but scoped to this instance rather than to the app
     * component.
     */
    @Override
    public e.a.a.a_2 b() {
      Object local = viewModelCache;
      if (local instanceof e.b.c_2) {
        synchronized (local) {
          Object fresh = viewModelCache;
          if (fresh instanceof e.b.c_2) {
            fresh = new e.a.a.c.c.c_2.d_2();
            e.b.a_2.a(viewModelCache, fresh);
            viewModelCache = fresh;
          }
          local = fresh;
        }
      }
      return (e.a.a.a_2) local;

    }

    /**
     * Each call returns a new builder that shares this instance.
     */
    @Override
    public e.a.a.c.a.a_2 a() {
      return new ActivityCBuilder(appComponent, self);
    }

    /**
     * Every provider made here reads savedStateHandle from this instance, so all its ViewModels
     * share one handle.
     */
    public static final class ViewModelCImpl extends BaseViewModelComponent  {
      public final StoneAppComponent appComponent;
      public final ActivityRetainedCImpl activityRetainedCImpl;
      public final ViewModelCImpl self = this;

      public final n0 savedStateHandle;


      public volatile f.a.a_2<AlbumViewModel> albumViewModelProvider;
      public volatile f.a.a_2<CameraViewModel> cameraViewModelProvider;
      public volatile f.a.a_2<DeleteViewModel> deleteViewModelProvider;
      public volatile f.a.a_2<DetailViewModel> detailViewModelProvider;
      public volatile f.a.a_2<EditViewModel> editViewModelProvider;
      public volatile f.a.a_2<HistoryViewModel> historyViewModelProvider;
      public volatile f.a.a_2<IdentifyViewModel> identifyViewModelProvider;
      public volatile f.a.a_2<MainViewModel> mainViewModelProvider;
      public volatile f.a.a_2<PreviewViewModel> previewViewModelProvider;
      public volatile f.a.a_2<SplashViewModel> splashViewModelProvider;
      public volatile f.a.a_2<WikiViewModel> wikiViewModelProvider;


      public ViewModelCImpl(
          StoneAppComponent appComponent,
          ActivityRetainedCImpl activityRetainedCImpl,
          n0 savedStateHandle) {
        this.appComponent = appComponent;
        this.activityRetainedCImpl = activityRetainedCImpl;

        this.savedStateHandle = savedStateHandle;


      }

      /**
       * Maps each ViewModel class name to its provider. The keys must match the names listed in
       * ActivityCImpl.a(). Each provider's id must match its case in SwitchingProvider.get(): 0 is
       * album, through 10 for wiki.
       */
      @Override
      public java.util.Map<java.lang.String, f.a.a_2<q0>> a() {
        // Sized for the eleven entries put below.
        e.b.b_2 builder = new e.b.b_2<>(11);
        // Provider fields are filled without a lock. Concurrent calls may each create one, and the
        // last write stays in the field.
        f.a.a_2<AlbumViewModel> albumProvider = this.albumViewModelProvider;
        if (albumProvider == null) {
          albumProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 0);
          this.albumViewModelProvider = albumProvider;
        }
        builder.a.put("com.pribetix.develop.branetec.ui.album.AlbumViewModel", albumProvider);
        f.a.a_2<CameraViewModel> cameraProvider = this.cameraViewModelProvider;
        if (cameraProvider == null) {
          cameraProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 1);
          this.cameraViewModelProvider = cameraProvider;
        }
        builder.a.put("com.pribetix.develop.branetec.ui.camera.CameraViewModel", cameraProvider);
        f.a.a_2<DeleteViewModel> deleteProvider = this.deleteViewModelProvider;
        if (deleteProvider == null) {
          deleteProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 2);
          this.deleteViewModelProvider = deleteProvider;
        }
        builder.a.put("com.pribetix.develop.branetec.ui.delete.DeleteViewModel", deleteProvider);
        f.a.a_2<DetailViewModel> detailProvider = this.detailViewModelProvider;
        if (detailProvider == null) {
          detailProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 3);
          this.detailViewModelProvider = detailProvider;
        }
        builder.a.put("com.pribetix.develop.branetec.ui.detail.DetailViewModel", detailProvider);
        f.a.a_2<EditViewModel> editProvider = this.editViewModelProvider;
        if (editProvider == null) {
          editProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 4);
          this.editViewModelProvider = editProvider;
        }
        builder.a.put("com.pribetix.develop.branetec.ui.edit.EditViewModel", editProvider);
        f.a.a_2<HistoryViewModel> historyProvider = this.historyViewModelProvider;
        if (historyProvider == null) {
          historyProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 5);
          this.historyViewModelProvider = historyProvider;
        }
        builder.a.put("com.pribetix.develop.branetec.ui.history.HistoryViewModel", historyProvider);
        f.a.a_2<IdentifyViewModel> identifyProvider = this.identifyViewModelProvider;
        if (identifyProvider == null) {
          identifyProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 6);
          this.identifyViewModelProvider = identifyProvider;
        }
        builder.a.put("com.pribetix.develop.branetec.ui.scan.IdentifyViewModel", identifyProvider);
        f.a.a_2<MainViewModel> mainProvider = this.mainViewModelProvider;
        if (mainProvider == null) {
          mainProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 7);
          this.mainViewModelProvider = mainProvider;
        }
        builder.a.put("com.pribetix.develop.branetec.ui.activity.MainViewModel", mainProvider);
        f.a.a_2<PreviewViewModel> previewProvider = this.previewViewModelProvider;
        if (previewProvider == null) {
          previewProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 8);
          this.previewViewModelProvider = previewProvider;
        }
        builder.a.put("com.pribetix.develop.branetec.ui.preview.PreviewViewModel", previewProvider);
        f.a.a_2<SplashViewModel> splashProvider = this.splashViewModelProvider;
        if (splashProvider == null) {
          splashProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 9);
          this.splashViewModelProvider = splashProvider;
        }
        builder.a.put("com.pribetix.develop.branetec.ui.splash.SplashViewModel", splashProvider);
        f.a.a_2<WikiViewModel> wikiProvider = this.wikiViewModelProvider;
        if (wikiProvider == null) {
          wikiProvider = new SwitchingProvider<>(appComponent, activityRetainedCImpl, self, 10);
          this.wikiViewModelProvider = wikiProvider;
        }
        builder.a.put("com.pribetix.develop.branetec.ui.wiki.WikiViewModel", wikiProvider);
        // Eleven puts mean the map is never empty here, so callers always get an unmodifiable map.
        return builder.a.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(builder.a);
      }

      @SuppressWarnings("unchecked")
      public static final class SwitchingProvider<T> implements f.a.a_2<T> {
        public final ViewModelCImpl viewModelCImpl;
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
         * SplashHelper behind them are shared across the component.
         */
        @Override
        public T get() {
          switch (id) {
            case 0: {
              ViewModelCImpl viewModel = viewModelCImpl;
              Application application = d.i.a.a.h_2.a0(viewModel.appComponent.appModule);
              StoneAppComponent component = viewModel.appComponent;
              // Same locked first build as appDatabase(), applied to the prefsStore field.
              Object local = component.prefsStore;
              if (local instanceof e.b.c_2) {
                synchronized (local) {
                  Object fresh = component.prefsStore;
                  if (fresh instanceof e.b.c_2) {
                    fresh = new AlbumRepository();
                    e.b.a_2.a(component.prefsStore, fresh);
                    component.prefsStore = fresh;
                  }
                  local = fresh;
                }
              }
              AlbumRepository repository = (AlbumRepository) local;
              n0 handle = viewModel.savedStateHandle;
              return (T) new AlbumViewModel(application, repository, handle);
            }
            case 1: {
              n0 handle = viewModelCImpl.savedStateHandle;
              return (T) new CameraViewModel(handle);
            }
            case 2: {
              n0 handle = viewModelCImpl.savedStateHandle;
              return (T) new DeleteViewModel(handle);
            }
            // The only ViewModel here that takes no dependencies.
            case 3:
              return (T) new DetailViewModel();
            case 4: {
              ViewModelCImpl viewModel = viewModelCImpl;
              StoneAppComponent component = viewModel.appComponent;
              Object local = component.imageStore;
              if (local instanceof e.b.c_2) {
                synchronized (local) {
                  Object fresh = component.imageStore;
                  if (fresh instanceof e.b.c_2) {
                    fresh = new EditRepository();
                    e.b.a_2.a(component.imageStore, fresh);
                    component.imageStore = fresh;
                  }
                  local = fresh;
                }
              }
              EditRepository repository = (EditRepository) local;
              n0 handle = viewModel.savedStateHandle;
              return (T) new EditViewModel(repository, handle);
            }
            case 5: {
              ViewModelCImpl viewModel = viewModelCImpl;
              StoneAppComponent component = viewModel.appComponent;
              Object local = component.historyRepository;
              if (local instanceof e.b.c_2) {
                synchronized (local) {
                  Object fresh = component.historyRepository;
                  if (fresh instanceof e.b.c_2) {
                    // Called while the historyRepository lock is held. It then takes the
                    // stoneRepository lock and the appDatabase2 lock in turn.
                    StoneDao dao = component.stoneDao();
                    fresh = new HistoryRepository(dao);
                    e.b.a_2.a(component.historyRepository, fresh);
                    component.historyRepository = fresh;
                  }
                  local = fresh;
                }
              }
              HistoryRepository repository = (HistoryRepository) local;
              Application application = d.i.a.a.h_2.a0(viewModel.appComponent.appModule);
              n0 handle = viewModel.savedStateHandle;
              return (T) new HistoryViewModel(repository, application, handle);
            }
            case 6: {
              ViewModelCImpl viewModel = viewModelCImpl;
              // The Identify and Main ViewModels share the component's single StoneDao.
              StoneDao dao = viewModel.appComponent.stoneDao();
              Application application = d.i.a.a.h_2.a0(viewModel.appComponent.appModule);
              return (T) new IdentifyViewModel(dao, application);
            }
            case 7: {
              ViewModelCImpl viewModel = viewModelCImpl;
              StoneDao dao = viewModel.appComponent.stoneDao();
              Application application = d.i.a.a.h_2.a0(viewModel.appComponent.appModule);
              return (T) new MainViewModel(dao, application);
            }
            case 8: {
              n0 handle = viewModelCImpl.savedStateHandle;
              return (T) new PreviewViewModel(handle);
            }
            case 9: {
              StoneAppComponent component = viewModelCImpl.appComponent;
              Object local = component.splashHelper;
              if (local instanceof e.b.c_2) {
                synchronized (local) {
                  Object fresh = component.splashHelper;
                  if (fresh instanceof e.b.c_2) {
                    // static read, initialises the class before it is used
                    Object module = SplashHelper.INSTANCE;
                    // A null context throws before the SplashHelper is built, so the field keeps
                    // its initial value.
                    Context context = component.appModule.a;
                    Objects.requireNonNull(context,
                        "Cannot return null from a non-@Nullable @Provides method");
                    fresh = new SplashHelper(context);
                    e.b.a_2.a(component.splashHelper, fresh);
                    component.splashHelper = fresh;
                  }
                  local = fresh;
                }
              }
              SplashHelper helper = (SplashHelper) local;
              return (T) new SplashViewModel(helper);
            }
            case 10: {
              n0 handle = viewModelCImpl.savedStateHandle;
              return (T) new WikiViewModel(handle);
            }


            // An id outside 0–10 has no case and fails here on the first get().
            default: throw new AssertionError(id);
          }
        }
      }
    }

    public static final class ViewModelCBuilder implements e.a.a.c.a.d_2 {
      public final StoneAppComponent appComponent;
      public final ActivityRetainedCImpl activityRetainedCImpl;
      /**
       * The constructor leaves this unset, so it stays null until assigned.
       */
      public n0 savedStateHandle;

      public ViewModelCBuilder(
          StoneAppComponent appComponent,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.appComponent = appComponent;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

    }

    public static final class ActivityCImpl extends BaseStoneActivity {
      public final StoneAppComponent appComponent;
      public final ActivityRetainedCImpl activityRetainedCImpl;
      public final ActivityCImpl self = this;

      public ActivityCImpl(
          StoneAppComponent appComponent,
          ActivityRetainedCImpl activityRetainedCImpl,
          Activity activityParam) {
        this.appComponent = appComponent;
        this.activityRetainedCImpl = activityRetainedCImpl;

      }


      @Override
      public void injectMainActivity(MainActivity activity) {
      }

      /**
       * Each call builds a new name set and a new ViewModelCBuilder. The names must match the keys
       * of ViewModelCImpl.a().
       */
      @Override
      public e.a.a.c.b.c_2 a() {
        Application application = d.i.a.a.h_2.a0(appComponent.appModule);
        ArrayList list = new ArrayList<>(11);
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
        // With eleven names the unmodifiable HashSet branch always runs. A duplicate name would
        // collapse into a single entry.
        Set set = list.isEmpty() ? Collections.emptySet()
            : list.size() == 1 ? Collections.singleton(list.get(0))
            : Collections.unmodifiableSet(new HashSet<>(list));
        ViewModelCBuilder viewModelCBuilder = new ViewModelCBuilder(appComponent, activityRetainedCImpl);
        return new e.a.a.c.b.c_2(application, set, viewModelCBuilder);
      }

      @Override
      public e.a.a.c.a.c_2 b() {
        return new FragmentCBuilder(appComponent, activityRetainedCImpl, self);
      }

      public static final class FragmentCImpl extends BaseFragment {
        public final ActivityCImpl activityCImpl;

        public FragmentCImpl(
            StoneAppComponent appComponent,
            ActivityRetainedCImpl activityRetainedCImpl,
            ActivityCImpl activityCImpl,
            m fragmentParam) {
          this.activityCImpl = activityCImpl;

        }

        @Override
        public e.a.a.c.b.c_2 a() {
          // Fragments get their activity's result, so both see the same eleven names.
          return activityCImpl.a();
        }

        @Override
        public void injectSplashFragment(SplashFragment fragment) {
        }

        @Override
        public void injectIdentifyFragment(IdentifyFragment fragment) {
        }

        @Override
        public void injectAlbumFragment(AlbumFragment fragment) {
        }

        @Override
        public void injectCameraFragment(CameraFragment fragment) {
        }

        @Override
        public void injectDeleteDialog(DeleteDialog fragment) {
        }

        @Override
        public void injectEditFragment(EditFragment fragment) {
        }

        @Override
        public void injectDetailFragment(DetailFragment fragment) {
        }

        @Override
        public void injectWikiFragment(WikiFragment fragment) {
        }

        @Override
        public void injectHistoryFragment(HistoryFragment fragment) {
        }

        @Override
        public void injectPreviewDialog(PreviewDialog fragment) {
        }
      }

      public static final class FragmentCBuilder implements e.a.a.c.a.c_2 {
        public final StoneAppComponent appComponent;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public final ActivityCImpl activityCImpl;
        /**
         * The constructor leaves this unset, so it stays null until assigned.
         */
        public m fragmentModule;

        public FragmentCBuilder(
            StoneAppComponent appComponent,
            ActivityRetainedCImpl activityRetainedCImpl,
            ActivityCImpl activityCImpl) {
          this.appComponent = appComponent;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
        }

      }
    }

    public static final class ActivityCBuilder implements e.a.a.c.a.a_2 {
      public final StoneAppComponent appComponent;
      public final ActivityRetainedCImpl activityRetainedCImpl;
      /**
       * The constructor leaves this unset, so it stays null until assigned.
       */
      public Activity activityModule;

      public ActivityCBuilder(
          StoneAppComponent appComponent,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.appComponent = appComponent;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

    }
  }
}
