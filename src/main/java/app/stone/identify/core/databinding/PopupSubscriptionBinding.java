package app.stone.identify.core.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.pribetix.develop.branetec.R;

/**
 * Base of the subscription screen's binding (PolicyBindingBase): holds the monthly-plan image, which
 * SubscriptionCountdownTimer shows six seconds into the intro.
 */
public abstract class PopupSubscriptionBinding extends ViewDataBinding {

    public final ImageView imageSubscriptionMonthly;

    protected PopupSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageSubscriptionMonthly = _root.findViewById(R.id.imageSubscriptionMonthly);
    }
}
