/*
 * Copies the selected flag from each bucket in an update list onto the bucket with an equal name
 * in a result list, as the body of a suspend lambda. invoke builds a fresh instance through create
 * with the same two lists and runs invokeSuspend on it. invokeSuspend changes the result list's
 * elements in place and returns Unit, so the caller sees the change through its own reference to
 * that list.
 */
package app.data.repository;

import app.data.model.BucketModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

@DebugMetadata(c = "com.pribetix.develop.branetec.data.repository.AlbumRepository$updateData$2", f = "AlbumRepository.kt", l = {}, m = "invokeSuspend")
public final class AlbumUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Target list whose elements receive the flags; when it is null the loop body does nothing for
    // every update.
    public final List<BucketModel> $result;
    public final List<BucketModel> $updates;

    public AlbumUpdateContinuation(List<BucketModel> updates, List<BucketModel> result, Continuation<? super AlbumUpdateContinuation> completion) {
        super(2, (Continuation) completion);
        $updates = updates;
        $result = result;
    }

    @Override
    public Object invoke(Object value, Object completion) {
        return ((AlbumUpdateContinuation) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed value carries a failure, so the copy runs only on a successful
        // resume.
        ResultKt.throwOnFailure(result);
        List<BucketModel> $updates = this.$updates;
        List<BucketModel> $result = this.$result;
        // copy the selection state onto the bucket with the same name
        for (BucketModel bucketModel : $updates) {
            if ($result != null) {
                // A linear search where the first bucket with an equal name wins; with result [B,
                // A1, A2] and update A selected=true, only A1 gets the flag. Intrinsics.areEqual
                // also treats two null names as equal.
                Iterator iterator = $result.iterator();
                Object next;
                while (true) {
                    if (iterator.hasNext()) {
                        next = iterator.next();
                        if (Intrinsics.areEqual(((BucketModel) next).name, bucketModel.name)) {
                            break;
                        }
                    } else {
                        // Running out of elements leaves next as null, so this update is skipped.
                        next = null;
                        break;
                    }
                }
                BucketModel matched = (BucketModel) next;
                if (matched != null) {
                    matched.selected = bucketModel.selected;
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The new instance shares the same list references, so its work still lands on the
        // caller's list.
        return new AlbumUpdateContinuation(this.$updates, this.$result, completion);
    }
}
