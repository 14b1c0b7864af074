package com.pribetix.develop.branetec.ui.activity;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelLazy;

import c.h.b.f_2;

import com.pribetix.develop.branetec.R;
import app.subscription.listeners.BaseActivity;
import app.subscription.listeners.CleanUpCoroutine;

import d.i.a.a.h_2;

import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class MainActivity extends BaseActivity {
    public final Lazy viewModel;

    public MainActivity() {
        DefaultFactoryProvider factoryProvider = new DefaultFactoryProvider(this);
        viewModel = new ViewModelLazy<>(Reflection.a(MainViewModel.class), new ViewModelStoreProvider(this),
                factoryProvider);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onContentReady() {
        // Switch to light mode and re-apply it to every live delegate.
        if (AppCompatDelegate.n != 1) {
            AppCompatDelegate.n = 1;
            synchronized (AppCompatDelegate.p_2) {
                for (WeakReference<AppCompatDelegate> reference : AppCompatDelegate.o_2) {
                    AppCompatDelegate delegate = reference.get();
                    if (delegate != null) {
                        delegate.d();
                    }
                }
            }
        }
        MainViewModel value = (MainViewModel) viewModel.getValue();
        String appName = getString(R.string.app_name);
        String outputDir = c.u.a_2.v(this, appName).getAbsolutePath();
        h_2.U(f_2.E(value), null, null, new CleanUpCoroutine(value, outputDir, null), 3, null);
    }
}
