package app.data.model;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.pribetix.develop.branetec.data.PreferencesManager$updateIntroFragment$2", f = "PreferencesManager.kt", l = {}, m = "invokeSuspend")
public final class UpdateIntroFragmentCoroutine extends SuspendLambda implements Function2 {
    public final boolean enabled;
    public Object receiver;

    @Override
    public Object invoke(Object p1, Object p2) {
        c.l.b.h.a_2 editor = (c.l.b.h.a_2) p1;
        Continuation it = (Continuation) p2;
        boolean enabled = this.enabled;
        if (it != null)
            it.getContext();
        Unit unit = Unit.INSTANCE;
        d.i.a.a.h_2.p0(unit);
        PreferencesManager.Keys keys = PreferencesManager.Keys.INSTANCE;
        editor.d(PreferencesManager.Keys.SHOW_INTRO_KEY, enabled);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        d.i.a.a.h_2.p0(result);
        c.l.b.h.a_2 editor = (c.l.b.h.a_2) this.receiver;
        PreferencesManager.Keys keys = PreferencesManager.Keys.INSTANCE;
        boolean booleanValue = enabled;
        editor.d(PreferencesManager.Keys.SHOW_INTRO_KEY, booleanValue);
        return Unit.INSTANCE;
    }

    public UpdateIntroFragmentCoroutine(boolean enabled, Continuation<? super UpdateIntroFragmentCoroutine> $completion) {
        super(2, (Continuation) $completion);
        this.enabled = enabled;
    }

    // Each run gets a fresh instance with the same enabled value. The value passed in becomes the
    // receiver read by invokeSuspend.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        UpdateIntroFragmentCoroutine my$coroutine = new UpdateIntroFragmentCoroutine(enabled, (Continuation) completion);
        my$coroutine.receiver = value;
        return (Continuation) my$coroutine;
    }
}
