package app.ui.base.activity;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import c.b.c.f_2;
import c.k.d_2;

import com.pribetix.develop.branetec.ui.activity.MainActivity;

import g.r.c.j_2;

/**
 * Subclasses supply the layout through getLayoutId.
 */
public abstract class BindingActivity<BD extends ViewDataBinding>
        extends f_2 {

    public abstract int getLayoutId();

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        // set up view binder
        ViewDataBinding binding =
                d_2.e(this, getLayoutId());
        j_2.d(binding, "setContentView(this, getLayoutId())");

        // avoid creating multiple MainActivity instances
        if (this instanceof MainActivity && !isTaskRoot()) {
            // Content is already set, but returning here skips onContentReady, so a duplicate
            // MainActivity does no further setup.
            finish();
            return;
        }

        onContentReady();
    }

    /**
     * Do something after [setContentView].
     */
    public void onContentReady() {
    }
}
