/*
 * Shows a delete dialog that copies the activity-shared photos into its own view model, binds that
 * model to the layout, and collects its events while the view is started. A DeleteHistory event
 * publishes the chosen list under the "delete_request" key, and every event then closes the
 * dialog.
 */
package com.pribetix.develop.branetec.ui.delete

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.databinding.DeleteDialogBinding
import app.delete.DeleteFragmentBase
import com.pribetix.develop.branetec.R
import com.pribetix.develop.branetec.ui.activity.MainViewModel
import kotlinx.coroutines.flow.collect

class DeleteDialog : DeleteFragmentBase<DeleteDialogBinding>() {

    private val deleteViewModel: DeleteViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun getLayoutId() = R.layout.dialog_delete

    override fun onBackPressedHook() {
        // Navigating up only while this dialog is the current destination keeps a late or repeated
        // event from popping some other screen.
        if (findNavController().currentDestination?.id == R.id.deleteDialog) {
            findNavController().navigateUp()
        }
    }

    override fun onViewSetup() {
        deleteViewModel.setHistory(mainViewModel.photos)
        binding.viewModel = deleteViewModel
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            deleteViewModel.events.collect {
                when(it){
                    DeleteViewModel.DeleteEvent.ClearHistory ->{

                    }
                    is DeleteViewModel.DeleteEvent.DeleteHistory -> {
                        setFragmentResult("delete_request", bundleOf("delete_stone" to it.listDelete))
                    }
                }
                // Runs after both event kinds, so ClearHistory also closes the dialog, but without
                // setting any fragment result.
                onBackPressedHook()
            }
        }
    }



    companion object{
        const val INITIAL_INDEX = 0
    }
}
