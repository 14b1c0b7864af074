package app.di;

import android.app.Application;

import com.pribetix.develop.branetec.StoneApp;

public abstract class BaseStoneApp extends Application implements e.a.b.b_2 {
    /**
     * One manager per application, and e() returns its component.
     */
    public final e.a.a.c.c.d_2 componentManager = new e.a.a.c.c.d_2(new e.a.a.c.c.e_2() {});

    @Override
    public final Object e() {
        return componentManager.e();
    }

    /**
     * Injection runs before super.onCreate(). The cast throws ClassCastException if the component
     * is not a StoneAppInjector.
     */
    @Override
    public void onCreate() {
        ((StoneAppInjector) componentManager.e()).inject((StoneApp) this);
        super.onCreate();
    }
}
