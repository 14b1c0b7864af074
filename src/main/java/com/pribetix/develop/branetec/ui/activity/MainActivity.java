/*
 * Hosts the main screen, whose layout comes from getLayoutId. Once content is ready, it forces
 * light mode and starts a cleanup coroutine in the view model's scope. The view model is created
 * lazily on the first getValue, using the store and factory supplier lambdas bound to this
 * activity.
 */
package com.pribetix.develop.branetec.ui.activity;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import com.pribetix.develop.branetec.R;
import app.subscription.listeners.BaseActivity;
import app.subscription.listeners.CleanUpCoroutine;
import app.ext.SystemExtKt;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MainActivity extends BaseActivity {
    /**
     * Resolved on the first getValue; later calls return the same MainViewModel, which is kept in
     * this activity's ViewModelStore.
     */
    public final Lazy viewModel;

    public MainActivity() {
        DefaultFactoryProvider factoryProvider = new DefaultFactoryProvider(this);
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MainViewModel.class), new ViewModelStoreProvider(this),
                factoryProvider);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onContentReady() {
        // Switch to light mode and re-apply it to every live delegate.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        MainViewModel value = (MainViewModel) viewModel.getValue();
        String appName = getString(R.string.app_name);
        String outputDir = SystemExtKt.getAppDirectory(this, appName).getAbsolutePath();
        // Launched in viewModelScope, so the cleanup is cancelled when the view model is cleared,
        // not when the activity is recreated.
        BuildersKt.launch(ViewModelKt.getViewModelScope(value), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new CleanUpCoroutine(value, outputDir).invoke(continuation));
    }
}
