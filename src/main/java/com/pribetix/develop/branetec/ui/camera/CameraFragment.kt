/*
 * Runs a full-screen camera screen that takes photos, switches between the front and back lenses,
 * controls the torch and navigates to other screens. The flash and lens choice start from values
 * held in the activity-scoped MainViewModel and are written back there, so they carry over to the
 * next CameraFragment. Actions from the layout arrive as events from CameraViewModel and are
 * handled here while the view is started. A captured picture goes to CameraEventListener, which
 * saves it as a timestamped JPEG. A back press shows an exit hint first, and a second back press
 * leaves the app.
 */
package com.pribetix.develop.branetec.ui.camera

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.camera.CameraAnimationListener
import app.camera.CameraAnimatorListener
import app.camera.CameraFragmentBase
import app.camera.CameraOpenLambda
import app.camera.CameraPreviewRunnable
import app.camera.CameraResetRunnable
import app.camera.CameraSaveRequest
import app.common.Constants
import app.databinding.CameraBinding
import app.ext.getAppDirectory
import app.ext.gone
import app.ext.isAccessMediaLocationGranted
import app.ext.isAtLeastSdk
import app.ext.isCameraPermissionGranted
import app.ext.showDialogSettingFull
import app.ext.visible
import app.ui.ToastHolder
import app.ui.base2.ScreenMode
import com.pribetix.develop.branetec.R
import com.pribetix.develop.branetec.ui.activity.MainViewModel
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import kotlinx.coroutines.flow.collect
import app.databinding.CameraBindingBase
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/** The flash button: the binding's switchButton. */
private val CameraBindingBase.ivFlash get() = switchButton

/**
 * Links the layout's cameraView to the two view models, and routes CameraViewModel events to
 * camera, animation and navigation calls.
 */
class CameraFragment : CameraFragmentBase<CameraBinding>() {
    /**
     * Shared with the host activity, so values kept here outlive this fragment. isProcessing holds
     * the flash choice and showGrid holds the lens choice.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    val cameraViewModel: CameraViewModel by viewModels()

    /**
     * The first press sets isLoading, shows the exit hint and posts CameraResetRunnable for 2000
     * ms later. A press while isLoading is still true leaves the app.
     */
    override fun onHandleBack() {
        if (cameraViewModel.isLoading) {
            // Starts the launcher's home screen in a new task and then finishes the activity,
            // which sends the user to the home screen.
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_HOME)
            startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(startMain)
            activity?.finish()
        } else {
            cameraViewModel.isLoading = true
            val context = requireContext()
            val message = getString(R.string.text_press_to_exit)
            // Below API 30 the shared toast can be updated in place while it still has a view
            if (!isAtLeastSdk(30)) {
                if (ToastHolder.toast != null && ToastHolder.toast!!.view != null) {
                    ToastHolder.toast!!.setText(message)
                } else {
                    ToastHolder.toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                }
            } else {
                // From API 30 on, each press builds a new toast that replaces the one held in
                // ToastHolder.
                ToastHolder.toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            }
            ToastHolder.toast?.show()
            Handler(Looper.getMainLooper()).postDelayed(
                CameraResetRunnable(this@CameraFragment),
                2000
            )
        }
    }


    /**
     * The view model is filled from MainViewModel before it is assigned to the binding, so the
     * layout reads current values on its first bind.
     */
    override fun onWindowReady() {
        cameraViewModel.flashEnabled = mainViewModel.isProcessing
        cameraViewModel.state["flash"] = cameraViewModel.flashEnabled
        cameraViewModel.setFacing(mainViewModel.showGrid)
        binding.setFlag(cameraViewModel.flashEnabled)
        binding.cameraViewModel = cameraViewModel
        binding.cameraView.apply {
            setLifecycleOwner(viewLifecycleOwner)
            this.addCameraListener(CameraEventListener())
            // The flash button is visible only for the back lens. The Back event reads that
            // visibility to choose between TORCH and OFF.
            if (cameraViewModel.facingBack) {
                binding.ivFlash.visible()
                this.setFacing(Facing.BACK)
            } else {
                binding.ivFlash.gone()
                this.setFacing(Facing.FRONT)
            }
            // The camera is closed first, and CameraPreviewRunnable is posted to run after the
            // current main-thread message.
            close()
            binding.cameraView.post(CameraPreviewRunnable(this@CameraFragment))
        }

        // Collection pauses while the view is below STARTED and ends with the view's lifecycle, so
        // events never touch a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            cameraViewModel.events.collect { uiEvent ->
                when (uiEvent) {
                    // This event flips the lens. It closes the camera, swaps the facing, toggles
                    // the flash button and spins the capture button a full turn in 500 ms,
                    // clockwise toward the front lens and anticlockwise toward the back lens.
                    CameraViewModel.Event.TakePhoto -> {
                        // Stops any spin still running, so a quick second flip starts from a
                        // settled button.
                        binding.captureButton.animate().cancel()
                        binding.cameraView.close()
                        if (cameraViewModel.facingBack) {
                            binding.ivFlash.gone()
                            cameraViewModel.setFacing(false)
                            binding.cameraView.setFacing(Facing.FRONT)
                            binding.captureButton.animate()
                                .rotationBy(360f).setDuration(500)
                                .setInterpolator(LinearInterpolator())
                                .setListener(
                                    CameraAnimatorListener(this@CameraFragment)
                                )
                                .start()
                        } else {
                            binding.ivFlash.visible()
                            cameraViewModel.setFacing(true)
                            binding.cameraView.setFacing(Facing.BACK)
                            binding.captureButton.animate()
                                .rotationBy(-360f).setDuration(500)
                                .setInterpolator(LinearInterpolator())
                                .setListener(
                                    CameraAnimationListener(this@CameraFragment)
                                )
                                .start()
                        }
                        // Stores the new lens choice so the next onWindowReady reopens the same
                        // lens.
                        mainViewModel.showGrid = cameraViewModel.facingBack
                    }
                    is CameraViewModel.Event.ChangeFlash -> {
                        // Keeps the flash choice in the activity-scoped model, so it survives
                        // navigation, and updates the binding's flag.
                        mainViewModel.isProcessing = uiEvent.flashEnable
                        binding.setFlag(uiEvent.flashEnable)
                    }
                    CameraViewModel.Event.Back -> {
                        // Uses the torch only while the flash button is visible, which means the
                        // back lens is in use. Otherwise the flash is set to OFF.
                        binding.cameraView.setFlash(if (binding.ivFlash.visibility == View.VISIBLE) Flash.TORCH else Flash.OFF)
                    }
                    CameraViewModel.Event.CloseCamera -> {
                        // Navigation to the album happens in either case. Without media-location
                        // access, it happens only from the callback of the settings dialog.
                        if (!requireContext().isAccessMediaLocationGranted()) showDialogSettingFull(
                            Constants.PERMISSION_MEDIA_LOCALTION_REQUEST,
                            R.string.title_dialog_permission,
                            R.string.content_dialog_full_permission
                        ) {
                            navigateToAction(
                                R.id.cameraFragment,
                                ActionOnlyNavDirections(R.id.action_cameraFragment_to_albumFragment)
                            )
                        } else navigateToAction(
                            R.id.cameraFragment,
                            ActionOnlyNavDirections(R.id.action_cameraFragment_to_albumFragment)
                        )
                    }
                    CameraViewModel.Event.NavigateToHistory -> {
                        navigateToAction(
                            R.id.cameraFragment,
                            ActionOnlyNavDirections(R.id.action_cameraFragment_to_historyFragment)
                        )
                    }
                    is CameraViewModel.Event.NavigateToScan -> {
                        val file = File(uiEvent.pathPhoto)
                        mainViewModel.setTitle(Uri.fromFile(file).toString())
                        navigateToAction(
                            R.id.cameraFragment,
                            ActionOnlyNavDirections(R.id.action_cameraFragment_to_identifyFragment)
                        )
                    }
                    // This event takes a picture. The isTakingPicture guard drops a request while
                    // a capture is still in progress. Without camera permission, the settings
                    // dialog is shown instead.
                    CameraViewModel.Event.SwitchCamera -> {
                        if (requireContext().isCameraPermissionGranted()) {
                            if (!binding.cameraView.isTakingPicture) {
                                binding.cameraView.takePicture()
                            }
                        } else {
                            showDialogSettingFull(
                                Constants.PERMISSION_CAMERA_REQUEST,
                                R.string.title_dialog_permission,
                                R.string.content_dialog_full_permission,
                                CameraOpenLambda(this@CameraFragment)
                            )
                        }
                    }
                }
            }
        }

        // Checked after the collector is set up. When permission is missing, the dialog's callback
        // is CameraOpenLambda.
        if (!requireContext().isCameraPermissionGranted()) showDialogSettingFull(
            Constants.PERMISSION_CAMERA_REQUEST,
            R.string.title_dialog_permission,
            R.string.content_dialog_full_permission,
            CameraOpenLambda(this@CameraFragment)
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_camera

    /**
     * A transparent status bar with light-status-bar mode, over the full-screen preview.
     */
    override fun getStatusBarColor(): Int = Color.TRANSPARENT

    override fun isLightStatusBar(): Boolean = true

    override fun getScreenMode(): ScreenMode {
        return ScreenMode.FULL_SCREEN
    }

    /**
     * Turns a lit torch off when the fragment pauses, so it does not stay on once the screen is no
     * longer in the foreground. It writes only when the flash is not already OFF.
     */
    override fun onPause() {
        super.onPause()
        if (binding.cameraView.flash != Flash.OFF) binding.cameraView.flash = Flash.OFF
    }

    /**
     * Registered on cameraView in onWindowReady. It receives camera errors and finished captures.
     */
    inner class CameraEventListener : CameraListener() {
        override fun onCameraError(exception: CameraException) {
            // An error can arrive after the fragment is detached. requireContext would throw then,
            // so the toast is skipped.
            if (this@CameraFragment.context != null) {
                val context = requireContext()
                val message = getString(R.string.camera_error)
                if (!isAtLeastSdk(30)) {
                    if (ToastHolder.toast != null && ToastHolder.toast!!.view != null) {
                        ToastHolder.toast!!.setText(message)
                    } else {
                        ToastHolder.toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                    }
                } else {
                    ToastHolder.toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                }
                ToastHolder.toast?.show()
            }
        }

        /**
         * The file name follows the pattern yyyyMMdd_HHmmss plus .jpg, so it has one-second
         * resolution. Two pictures taken within the same second get the same name.
         */
        override fun onPictureTaken(result: PictureResult) {
            val sdCardDir = getAppDirectory(requireActivity(), getString(R.string.app_name))
            val photoFile = File(
                sdCardDir, SimpleDateFormat(
                    "yyyyMMdd_HHmmss",
                    Locale.getDefault()
                ).format(System.currentTimeMillis()) + ".jpg"
            )

            // If flash is enabled, it is turned off once the capture has finished.
            if (cameraViewModel.flashEnabled) binding.cameraView.flash = Flash.OFF
            // The picture is written to photoFile, and CameraSaveRequest receives the callback,
            // holding both this fragment and the target file.
            result.toFile(photoFile, CameraSaveRequest(this@CameraFragment, photoFile))
        }
    }
}
