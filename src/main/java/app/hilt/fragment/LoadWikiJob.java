/*
 * Sends one wiki event into the view model's event channel as a hand-written suspend lambda. The
 * constructor fixes the view model and event. invoke builds a fresh copy through create and runs
 * invokeSuspend, which moves through label states across a possible suspension in send.
 */
package app.hilt.fragment;

import com.pribetix.develop.branetec.ui.wiki.WikiViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** The wiki screen's back button: sends {@link WikiViewModel.WikiEvent.Back} (or a subclass's event) to the fragment. */
public class LoadWikiJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WikiViewModel viewModel;
    public final WikiViewModel.WikiEvent event;
    /**
     * Resume state: 0 before the send, 1 after it; any other value is rejected in invokeSuspend.
     */
    public int label;

    public LoadWikiJob(WikiViewModel viewModel, Continuation<? super LoadWikiJob> continuation) {
        this(viewModel, WikiViewModel.WikiEvent.Back.INSTANCE, continuation);
    }

    protected LoadWikiJob(WikiViewModel viewModel, WikiViewModel.WikiEvent event, Continuation<?> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.event = event;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Carries the event along, so a RefreshWikiJob's fresh copy still sends Refresh.
        return new LoadWikiJob(this.viewModel, this.event, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadWikiJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                // label is set first, so that if send suspends, the resumed call enters case 1 and
                // only checks the result.
                if (viewModel.getEventChannel().send(event, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
