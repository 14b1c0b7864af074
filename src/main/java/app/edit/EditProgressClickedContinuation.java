/*
 * Coroutine body for a progress click that does no work of its own: it checks the value it is
 * resumed with and completes with Unit. The scope argument passed to invoke is ignored, and no
 * state is captured.
 */
package app.edit;

import app.common.CommonUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.pribetix.develop.branetec.ui.edit.EditViewModel$onProgressClicked$1", f = "EditViewModel.kt", l = {}, m = "invokeSuspend")
public final class EditProgressClickedContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public EditProgressClickedContinuation(Continuation<? super EditProgressClickedContinuation> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EditProgressClickedContinuation(continuation);
    }

    // Each call builds a fresh instance tied to the given continuation and runs it at once with
    // Unit as the resume value.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EditProgressClickedContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is checked first, so a failed result surfaces here instead of
        // completing quietly.
        CommonUtils.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
