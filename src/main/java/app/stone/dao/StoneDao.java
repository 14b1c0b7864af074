package app.stone.dao;

import app.data.model.StoneModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Writes take a trailing continuation and may suspend. observeAllStones returns a Flow instead.
 */
public interface StoneDao {
    Flow<List<StoneModel>> observeAllStones();

    Object insert(StoneModel stone, Continuation<? super Unit> continuation);

    Object update(StoneModel stone, Continuation<? super Unit> continuation);

    Object checkAndInsert(StoneModel stone, Continuation<? super Unit> continuation);

    Object deleteByIds(List<Integer> ids, Continuation<? super Unit> continuation);
}
