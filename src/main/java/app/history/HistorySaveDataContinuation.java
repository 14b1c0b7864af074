/*
 * Coroutine body that replaces the contents of the view model's allStones list with the current
 * stones value. It runs once with no suspension point, and the scope argument is ignored.
 */
package app.history;

import app.common.CommonUtils;
import app.data.model.StoneModel;

import com.pribetix.develop.branetec.ui.history.HistoryViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.pribetix.develop.branetec.ui.history.HistoryViewModel$saveData$1", f = "HistoryViewModel.kt", l = {}, m = "invokeSuspend")
public final class HistorySaveDataContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HistoryViewModel viewModel;

    public HistorySaveDataContinuation(HistoryViewModel historyViewModel, Continuation<? super HistorySaveDataContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = historyViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HistorySaveDataContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HistorySaveDataContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List<StoneModel> list;
        CommonUtils.throwOnFailure(obj);
        // Clearing first makes this a replace rather than an append, so running it twice leaves no
        // duplicate entries.
        this.viewModel.allStones.clear();
        List allStones = this.viewModel.allStones;
        list = this.viewModel.stones.getValue();
        // When stones has no value yet, an empty list stands in. For example, a null value leaves
        // allStones with zero entries instead of failing in addAll.
        if (list == null) {
            list = new ArrayList();
        }
        // The entries are added in the order the current list holds them.
        allStones.addAll(list);
        return Unit.INSTANCE;
    }
}
