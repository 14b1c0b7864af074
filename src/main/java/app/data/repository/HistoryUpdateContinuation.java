/*
 * Merges opened, pinned, label and viewType from a list of update items onto the matching items of
 * a target list, as the body of a suspend lambda. invoke builds a fresh instance through create
 * and runs invokeSuspend, which changes target's elements in place. It returns the target list
 * itself, or null when target is null. An item matches when its id equals the update's id and the
 * update item does not use the history header layout.
 */
package app.data.repository;

import app.data.model.StoneModel;

import com.pribetix.develop.branetec.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.Iterator;
import java.util.List;

@DebugMetadata(c = "com.pribetix.develop.branetec.data.repository.HistoryRepository$updateData$2", f = "HistoryRepository.kt", l = {}, m = "invokeSuspend")
public final class HistoryUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<StoneModel> $result;
    public final List<StoneModel> $updates;

    public HistoryUpdateContinuation(List<StoneModel> updates, List<StoneModel> result, Continuation<? super HistoryUpdateContinuation> completion) {
        super(2, (Continuation) completion);
        $updates = updates;
        $result = result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List<StoneModel> $updates = this.$updates;
        List<StoneModel> target = this.$result;
        // copy the state onto the item with the same id, headers excluded
        for (StoneModel updateItem : $updates) {
            if (target != null) {
                Iterator iterator = target.iterator();
                StoneModel itemMatched = null;
                while (true) {
                    if (iterator.hasNext()) {
                        Object next = iterator.next();
                        StoneModel stone = (StoneModel) next;
                        boolean isMatch = false;
                        // Only the update item's viewType is tested. For example, an update with
                        // id 7 and the header layout is skipped, while an update with id 7 and any
                        // other layout updates the first target item with id 7.
                        if (stone.id == updateItem.id) {
                            isMatch = updateItem.viewType != R.layout.item_header_history ? true : false;
                        }
                        if (isMatch) {
                            itemMatched = stone;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // All four fields are copied, viewType included, so a matched item takes on the
                // update's layout type; label goes through setLabel rather than direct assignment.
                if (itemMatched != null) {
                    itemMatched.opened = updateItem.opened;
                    itemMatched.pinned = updateItem.pinned;
                    itemMatched.setLabel(updateItem.label);
                    itemMatched.viewType = updateItem.viewType;
                }
            }
        }
        // Returns the same list it was given, now updated, so a caller can use the result
        // directly.
        return target;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The new instance shares the same list references, so its changes reach the caller's
        // list.
        return new HistoryUpdateContinuation(this.$updates, this.$result, completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        return ((HistoryUpdateContinuation) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
