package app.preview

import com.pribetix.develop.branetec.ui.preview.PreviewViewModel

/**
 * Job#PreviewDismissJob: suspend behavior for PreviewViewModel's onDismiss. Emits `PreviewViewModel.PreviewEvent.Dismiss`
 * on the eventChannel.
 * # Params: viewModel (PreviewViewModel) used to access the event channel.
 * @returns: Unit after emitting the Dismiss event.
 */
suspend fun PreviewDismissJob(viewModel: PreviewViewModel) {
    // Suspends while the channel buffer is full and throws if the channel is closed.
    viewModel.eventChannel.send(
        PreviewViewModel.PreviewEvent.Dismiss
    )
}
