package app.subscription.listeners;

import androidx.databinding.ViewDataBinding;

import app.ui.base.activity.BindingActivity;

import c.r.s0;

import java.util.Objects;

public abstract class BaseActivity<BD extends ViewDataBinding> extends BindingActivity<BD> implements e.a.b.b_2 {
    /**
     * Must stay volatile for the double-checked locking in e(), so other threads never see a
     * half-built component.
     */
    public volatile e.a.a.c.c.a_2 component;
    public final Object componentLock = new Object();
    public boolean componentInjected = false;

    public BaseActivity() {
        // Registered in the constructor, so the listener is in place before any context callback
        // can fire.
        y(new ContextListener(this));
    }

    @Override
    public s0.b_2 A() {
        s0.b_2 factory = super.A();
        e.a.a.c.b.c_2 factoryFactory = d.i.a.a.h_2.G(this, e.a.a.c.b.a_2.class).a();
        Objects.requireNonNull(factoryFactory);
        // Passes the intent extras, or null when there is no intent, together with the superclass
        // factory.
        return factoryFactory.a(this, getIntent() != null ? getIntent().getExtras() : null, factory);
    }

    // Lazily creates the component manager using double-checked locking.
    @Override // e.a.b.b_2
    public final Object e() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new e.a.a.c.c.a_2(this);
                }
            }
        }
        return this.component.e();
    }
}
