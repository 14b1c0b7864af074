package app.hilt.fragment;

import com.pribetix.develop.branetec.ui.wiki.WikiViewModel;

import kotlin.coroutines.Continuation;

/** The wiki screen's refresh button: sends {@link WikiViewModel.WikiEvent.Refresh} to the fragment. */
public final class RefreshWikiJob extends LoadWikiJob {
    public RefreshWikiJob(WikiViewModel viewModel, Continuation<? super RefreshWikiJob> continuation) {
        super(viewModel, WikiViewModel.WikiEvent.Refresh.INSTANCE, continuation);
    }
}
