/*
 * Holds the saved state of one checkAndInsert run between suspensions: the dao and stone it works
 * on, the last result it was resumed with, and the label naming the next step.
 */
package app.stone.dao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.pribetix.develop.branetec.data.db.StoneDao$DefaultImpls", f = "StoneDao.kt", l = {27, 29, 42, 47}, m = "checkAndInsert")
public final class CheckAndInsertContinuation extends ContinuationImpl {
    public Object dao;
    public Object stone;
    public Object result;
    public int label;

    public CheckAndInsertContinuation(Continuation<? super CheckAndInsertContinuation> completion) {
        super((Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the continuation as resumed so the state machine picks up its saved label
        label |= 0x80000000;
        // Null arguments do no harm here, because after the first step the state machine reads the
        // dao and stone from this frame's fields.
        return StoneDao.DefaultImpls.checkAndInsert(null, null, this);
    }
}
