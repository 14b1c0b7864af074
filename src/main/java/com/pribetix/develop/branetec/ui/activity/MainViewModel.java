/*
 * Holds the main screen's state across configuration changes. It keeps a DAO-backed flow of all
 * stones and a WorkManager obtained from the application. The UI reads and writes the other state
 * through plain mutable fields.
 */
package com.pribetix.develop.branetec.ui.activity;

import android.app.Application;

import androidx.work.WorkManager;

import app.viewmodel.ApplicationViewModel;
import app.data.model.ResultModel;
import app.data.model.StoneModel;
import app.stone.dao.StoneDao;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class MainViewModel extends ApplicationViewModel {
  public final Flow<List<StoneModel>> photoFlow;
  public final WorkManager workManager;
  public String title = "";
  public boolean showGrid = true;
  /**
   * Starts as an empty result with a zero value and an empty list, so readers never see null
   * before a real result is assigned.
   */
  public ResultModel stoneResult = new ResultModel("", 0.0, "", "",
      new ArrayList<>());
  public final List<StoneModel> photos = new ArrayList<>();
  public String query = "";
  public String aspectRatio = "3:4";
  public boolean isProcessing;
  public int retryCount;
  public boolean hasPermission;

  public MainViewModel(StoneDao dao, Application application) {
    super(application);
    // Stored as the DAO returns it; this class never collects it.
    this.photoFlow = dao.observeAllStones();
    workManager = WorkManager.getInstance(application);
  }

  public final void setQuery(String query) {
    this.query = query;
  }

  public final void setTitle(String title) {
    this.title = title;
  }
}
