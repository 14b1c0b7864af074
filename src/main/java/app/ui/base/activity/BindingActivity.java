/*
 * Base activity that inflates its layout through data binding in onCreate, using the id the
 * subclass returns from getLayoutId, then calls the onContentReady hook. A MainActivity that is
 * not the task root finishes right after inflating.
 */
package app.ui.base.activity;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.pribetix.develop.branetec.ui.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public abstract class BindingActivity<BD extends ViewDataBinding>
        extends AppCompatActivity {

    public abstract int getLayoutId();

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        // set up view binder
        ViewDataBinding binding =
                DataBindingUtil.setContentView(this, getLayoutId());
        Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, getLayoutId())");

        // avoid creating multiple MainActivity instances
        if (this instanceof MainActivity && !isTaskRoot()) {
            // Returning after finish keeps onContentReady from running on an activity that is
            // closing.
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
