/*
 * Declares the stone table's data access calls as suspending methods, plus a shared checkAndInsert
 * routine; each takes a Continuation and returns either its result or the coroutine-suspended
 * marker. The routine is a step-by-step state machine: it looks up stones by the new stone's name,
 * deletes any matches by id, then inserts the new stone. Whenever a call suspends, it saves its
 * place in a CheckAndInsertContinuation frame and later re-enters through that frame's
 * invokeSuspend.
 */
package app.stone.dao;

import app.data.model.StoneModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;

public interface StoneDao {
    Flow<List<StoneModel>> observeAllStones();

    Object insert(StoneModel stone, Continuation<? super Unit> continuation);

    Object update(StoneModel stone, Continuation<? super Unit> continuation);

    Object checkAndInsert(StoneModel stone, Continuation<? super Unit> continuation);

    Object deleteByIds(List<Integer> ids, Continuation<? super Unit> continuation);

    Object findByName(String name, Continuation<? super List<StoneModel>> continuation);

    /**
     * The default checkAndInsert: a stone already stored under the same name is deleted before the
     * new one is inserted, so each stone stands once in the history, with its newest date.
     */
    final class DefaultImpls {
        @SuppressWarnings("unchecked")
        public static Object checkAndInsert(StoneDao dao, StoneModel stone, Continuation<? super Unit> completion) {
            final CheckAndInsertContinuation frame;
            // A frame with the resume flag set comes back from invokeSuspend, and clearing the
            // flag restores its saved label; any other completion starts a fresh run at label 0.
            if (completion instanceof CheckAndInsertContinuation && (((CheckAndInsertContinuation) completion).label & Integer.MIN_VALUE) != 0) {
                frame = (CheckAndInsertContinuation) completion;
                frame.label -= Integer.MIN_VALUE;
            } else {
                frame = new CheckAndInsertContinuation((Continuation) completion);
            }
            final Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            Object result = frame.result;
            switch (frame.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    frame.dao = dao;
                    frame.stone = stone;
                    frame.label = 1;
                    // The frame is passed as the continuation, so a suspended lookup later resumes
                    // this routine at label 1.
                    result = dao.findByName(stone.name, frame);
                    if (result == suspended) return suspended;
                case 1:
                    ResultKt.throwOnFailure(result);
                    // Matching rows are reduced to their ids: two stored rows with ids 4 and 9
                    // give [4, 9], label 2 and a delete, while no match goes straight to insert
                    // with label 3.
                    final List<Integer> ids = new ArrayList<>();
                    for (StoneModel found : (List<StoneModel>) result) ids.add(found.id);
                    frame.label = ids.isEmpty() ? 3 : 2;
                    result = ids.isEmpty() ? ((StoneDao) frame.dao).insert((StoneModel) frame.stone, frame) : ((StoneDao) frame.dao).deleteByIds(ids, frame);
                    if (result == suspended) return suspended;
                    // When the call returned at once, label 3 means the insert is already done;
                    // label 2 falls through to insert after the delete.
                    if (frame.label == 3) return Unit.INSTANCE;
                case 2:
                    ResultKt.throwOnFailure(result);
                    frame.label = 3;
                    result = ((StoneDao) frame.dao).insert((StoneModel) frame.stone, frame);
                    if (result == suspended) return suspended;
                    return Unit.INSTANCE;
                case 3:
                    ResultKt.throwOnFailure(result);
                    return Unit.INSTANCE;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        }
    }
}
