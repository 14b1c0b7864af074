/*
 * Kotlin suspend lambda that stores the enabled flag in a preferences editor under the show-intro
 * key and returns Unit. create makes a fresh copy bound to the editor passed as its receiver, and
 * invokeSuspend then writes through that receiver. invoke performs the same write directly on its
 * first argument.
 */
package app.data.model;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.pribetix.develop.branetec.data.PreferencesManager$updateIntroFragment$2", f = "PreferencesManager.kt", l = {}, m = "invokeSuspend")
public final class UpdateIntroFragmentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    // Assigned only by create. invokeSuspend casts it to MutablePreferences, so it must be set
    // before the lambda resumes.
    public Object receiver;

    @Override
    public Object invoke(Object p1, Object p2) {
        MutablePreferences editor = (MutablePreferences) p1;
        Continuation it = (Continuation) p2;
        boolean enabled = this.enabled;
        if (it != null)
            it.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        PreferencesManager.Keys keys = PreferencesManager.Keys.INSTANCE;
        editor.set(keys.getSHOW_INTRO_KEY(), enabled);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutablePreferences editor = (MutablePreferences) this.receiver;
        PreferencesManager.Keys keys = PreferencesManager.Keys.INSTANCE;
        boolean booleanValue = enabled;
        editor.set(keys.getSHOW_INTRO_KEY(), booleanValue);
        return Unit.INSTANCE;
    }

    public UpdateIntroFragmentCoroutine(boolean enabled, Continuation<? super UpdateIntroFragmentCoroutine> $completion) {
        // Arity 2 matches the Function2 shape of (editor, continuation).
        super(2, (Continuation) $completion);
        this.enabled = enabled;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Copies the flag into a new instance, so each run holds its own receiver.
        UpdateIntroFragmentCoroutine my$coroutine = new UpdateIntroFragmentCoroutine(enabled, (Continuation) completion);
        my$coroutine.receiver = value;
        return (Continuation) my$coroutine;
    }
}
