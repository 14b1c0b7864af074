/*
 * Receives the result of an activity started through the StartActivityForResult launcher that
 * BaseScreenFragment's constructor registers. It casts the output to ActivityResult and only
 * checks that the owner and the result are non-null.
 */
package app.ui.base2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements ActivityResultCallback {
    public final BaseScreenFragment owner;

    public ActivityResultHandler(BaseScreenFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object output) {
        BaseScreenFragment fragment = this.owner;
        // A null output passes this cast, and the check below then throws a NullPointerException.
        ActivityResult result = (ActivityResult) output;
        int defaultFlag = BaseScreenFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "result");
        Intrinsics.checkNotNullParameter(result, "result");
    }
}
