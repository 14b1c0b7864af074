package app.hilt.fragment;

import com.pribetix.develop.branetec.ui.wiki.WikiViewModel;

import kotlin.coroutines.Continuation;

/**
 * The wiki screen's capture button: sends {@link WikiViewModel.WikiEvent.Refresh}, which the fragment
 * answers by opening the camera.
 */
public final class RefreshWikiJob extends LoadWikiJob {
    public RefreshWikiJob(WikiViewModel viewModel, Continuation<? super RefreshWikiJob> continuation) {
        super(viewModel, WikiViewModel.WikiEvent.Refresh.INSTANCE, continuation);
    }
}
