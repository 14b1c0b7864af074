/*
 * Coroutine body that takes a HistoryViewModel out of selection mode. It clears the selected and
 * selectAll flags and then has the view model post its selection state. The view model is captured
 * at construction and passed on to each copy that create makes.
 */
package app.history;

import app.common.CommonUtils;

import com.pribetix.develop.branetec.ui.history.HistoryViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.pribetix.develop.branetec.ui.history.HistoryViewModel$disableSelect$1", f = "HistoryViewModel.kt", l = {}, m = "invokeSuspend")
public final class HistoryDisableSelectContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HistoryViewModel viewModel;

    public HistoryDisableSelectContinuation(HistoryViewModel historyViewModel, Continuation<? super HistoryDisableSelectContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = historyViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps the same view model, so the launched body changes the instance that
        // started it.
        return new HistoryDisableSelectContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HistoryDisableSelectContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CommonUtils.throwOnFailure(obj);
        // Both flags are cleared before posting, so the posted state shows selection fully off.
        this.viewModel.selected = false;
        this.viewModel.selectAll = false;
        // Called after the flag writes, so the state it posts reflects them.
        HistoryViewModel.postSelectionState(this.viewModel);
        return Unit.INSTANCE;
    }
}
