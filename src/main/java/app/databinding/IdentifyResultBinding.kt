/*
 * Binds the scan result screen: a view model, a search state and a result model drive four
 * included layouts, the scanned image, two buttons and the result container's spacing. Each setter
 * stores its value, sets its bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears the flags and reruns only the blocks whose bits are set; bit 0x80 from invalidateAll
 * forces every block. Clicks return through onClickAction to the view model, and every pass ends
 * by executing the included bindings.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.SparseIntArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.data.model.ResultModel
import app.identify.coroutines.SearchState
import app.ui.adapter.ImageLayoutListener
import app.ext.isAtLeastSdk
import common.ui.BindingAdapters.applyTopSpacing
import common.ui.BindingAdapters.setOnClick as setClick
import ui.edit.listener.ClickListener
import com.pribetix.develop.branetec.R
import com.pribetix.develop.branetec.ui.scan.IdentifyViewModel
import com.baseandroid.baselibrary.widgets.AlphaImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener

class IdentifyResultBinding : FragmentScanBinding, ClickListener.ClickHandler {

	/**
	 * Bit 0x10 is the search state, 0x20 the result model, 0x40 the view model and 0x80 a full
	 * rebind. Starting at -1 sets every bit, so the binding counts as pending before its first
	 * pass.
	 */
	private var mDirtyFlags: Long = -1

	private val mCallback26: View.OnClickListener
	private val mCallback27: View.OnClickListener

	// The base binding's fields under the names this class uses.
	private val includeNoInternet get() = guideTop1
	private val includeNoResult get() = daoHolder
	private val includeSearching get() = overlayHolder
	private val includeResult get() = repoHolder
	private val resultContainer get() = cameraFrame
	private val stateContainer get() = resultFrame
	private val editButton get() = galleryButton
	private val cancelButton get() = flashButton
	private val scanImage get() = captureButton
	private val spaceView get() = previewView

	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (mDirtyFlags != 0L) {
				return true
			}
		}
		if (includeNoInternet.hasPendingBindings()) {
			return true
		}
		if (includeNoResult.hasPendingBindings()) {
			return true
		}
		if (includeSearching.hasPendingBindings()) {
			return true
		}
		return if (includeResult.hasPendingBindings()) {
			true
		} else false
	}

	/**
	 * No observable fields are tracked, so a field change never causes a rebind.
	 */
	override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
		return false
	}

	override fun invalidateAll() {
		synchronized(this) {
			// This replaces the flags with 0x80 alone, which every block in executeBindings tests,
			// so all of the blocks run on the next pass.
			mDirtyFlags = 128
		}
		includeNoInternet.invalidateAll()
		includeNoResult.invalidateAll()
		includeSearching.invalidateAll()
		includeResult.invalidateAll()
		requestRebind()
	}

	/**
	 * Ids 5, 6 and 7 go to the result model, search state and view model setters. Any other id
	 * returns false, so the caller knows the variable was not handled.
	 */
	override fun setVariable(variableId: Int, variable: Any?): Boolean {
		when (variableId) {
			6 -> {
				setStoneAdapter(variable as SearchState?)
				return true
			}
			5 -> {
				setStoneData(variable as ResultModel?)
				return true
			}
			7 -> {
				setIdentifyViewModel(variable as IdentifyViewModel?)
				return true
			}
		}
		return false
	}

	override fun setStoneData(stoneData: ResultModel?) {
		this.mStoneData = stoneData
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 0x20L
		}
		notifyPropertyChanged(5)
		super.requestRebind()
	}

	override fun setStoneAdapter(searchState: SearchState?) {
		this.mStoneAdapter = searchState
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 0x10L
		}
		notifyPropertyChanged(6)
		super.requestRebind()
	}

	override fun setIdentifyViewModel(identifyViewModel: IdentifyViewModel?) {
		this.mIdentifyViewModel = identifyViewModel
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 0x40L
		}
		notifyPropertyChanged(7)
		super.requestRebind()
	}

	/**
	 * Flag 1 comes from the listener built for cancelButton and flag 2 from the one for
	 * editButton. If no view model is set, a click does nothing.
	 */
	override fun onClickAction(flag: Int, view: View?) {
		when (flag) {
			1 -> {
				val vm = mIdentifyViewModel
				vm?.onCancel()
			}
			2 -> {
				val vm = mIdentifyViewModel
				vm?.onEditImage()
			}
		}
	}

	/**
	 * Maps the layout's 13 binding slots, including the included layouts and the id-only views
	 * from the companion tables, and passes the array to the private constructor.
	 */
	constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS_WITH_IDS)) {
	}

	private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root, 4, bindings[9] as IdentifyBinding, bindings[8] as IdentifyHeaderBinding, bindings[10] as ScanFragmentBinding, bindings[7] as ScanVideoBinding, bindings[6] as FrameLayout, bindings[5] as FrameLayout, bindings[12] as FrameLayout, bindings[11] as Guideline, bindings[3] as AlphaImageView, bindings[4] as AlphaImageView, bindings[2] as AppCompatImageView, bindings[1] as View) {

		mDirtyFlags = -1
		val mboundView0 = bindings[0] as ConstraintLayout
		mboundView0.setTag(null)
		setContainedBinding(includeNoInternet)
		setContainedBinding(includeNoResult)
		setContainedBinding(includeResult)
		setContainedBinding(includeSearching)
		resultContainer.setTag(null)
		stateContainer.setTag(null)
		cancelButton.setTag(null)
		editButton.setTag(null)
		scanImage.setTag(null)
		spaceView.setTag(null)
		root.setTag(R.id.dataBinding, this)

		// The click listeners are built before invalidateAll, so they exist when the 0x80 pass
		// attaches them to the buttons.
		mCallback26 = ClickListener(this, 2)
		mCallback27 = ClickListener(this, 1)
		invalidateAll()
	}

	public override fun executeBindings() {
		var dynamicGuideline: Float
		var layoutParams: ViewGroup.LayoutParams

		val dirtyFlags: Long
		var viewModel: ResultModel? = null
		var viewModelVariableUiSearchState: SearchState? = null
		var viewModelVariableResultUrllet: String? = null
		var viewModelDynamicGuideline: IdentifyViewModel? = null
		synchronized(this) {
			// The flags are read and cleared under the same lock the setters use, so a bit set
			// while this pass runs is kept for the next pass.
			dirtyFlags = mDirtyFlags
			mDirtyFlags = 0
		}
		viewModelVariableUiSearchState = mStoneAdapter
		viewModel = mStoneData
		viewModelDynamicGuideline = mIdentifyViewModel
		// 0x90 is the search-state bit or the full-rebind bit; 0xc0 and 0xa0 below pair the view
		// model and result model bits with 0x80 in the same way.
		if (dirtyFlags and 0x90L != 0L) {
			includeNoInternet.setNetworkState(viewModelVariableUiSearchState)
		}
		if (dirtyFlags and 0xc0L != 0L) {
			includeNoInternet.setViewModel(viewModelDynamicGuideline)
			includeNoResult.setViewModel(viewModelDynamicGuideline)
			includeResult.setViewModel(viewModelDynamicGuideline)
			includeSearching.setViewModel(viewModelDynamicGuideline)
			if (viewModelDynamicGuideline != null) {
				viewModelVariableResultUrllet = viewModelDynamicGuideline!!.imageUri
			}
			layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
			// Without an image URI, the error drawable is shown centred at wrap-content size. With
			// a URI, Glide loads it, falls back to the same drawable on error, and hands these
			// layout params to ImageLayoutListener.
			if (viewModelVariableResultUrllet == null) {
				scanImage.setLayoutParams(layoutParams)
				scanImage.setImageResource(R.drawable.ic_result_error)
			} else {
				Glide.with(scanImage).asDrawable().load(Uri.parse(viewModelVariableResultUrllet))
					.error(R.drawable.ic_result_error)
					.listener(ImageLayoutListener(scanImage, layoutParams) as RequestListener<Drawable>).into(scanImage)

			}
		}
		if (dirtyFlags and 0xa0L != 0L) {
			includeResult.setScanState(viewModel)
		}
		if (dirtyFlags and 0x80L != 0L) {
			dynamicGuideline = resultContainer.getResources().getDimension(R.dimen.no_space)
			layoutParams = resultContainer.getLayoutParams()
			if (layoutParams is ConstraintLayout.LayoutParams) {
				// Lift the result container above the navigation bar
				val resources = resultContainer.context.resources
				val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
				val navigationBarHeight = if (identifier > 0) resources.getDimensionPixelOffset(identifier) else 0
				// The bottom margin is no_space plus the navigation bar height on API R and later;
				// for example, 8px and 48px give 56. getIdentifier returns 0 for a missing dimen,
				// which leaves the margin at no_space.
				layoutParams.setMargins(0, 0, 0,
					if (isAtLeastSdk(Build.VERSION_CODES.R) && navigationBarHeight > 0) (navigationBarHeight + dynamicGuideline).toInt()
					else dynamicGuideline.toInt())
			}
			setClick(cancelButton, mCallback27)
			setClick(editButton, mCallback26)

			applyTopSpacing(spaceView, spaceView.resources.getDimension(R.dimen.no_space))
		}
		// The included bindings run after this binding has pushed its variables into them, so they
		// bind with the new values.
		executeBindingsOn(includeSearching)
		executeBindingsOn(includeNoResult)
		executeBindingsOn(includeNoInternet)
		executeBindingsOn(includeResult)
	}

	companion object {
		private val INCLUDES: ViewDataBinding.IncludedLayouts?
		private val VIEWS_WITH_IDS: SparseIntArray?


		init {
			INCLUDES = ViewDataBinding.IncludedLayouts(13)
			// Container 5 includes the searching, no-result and no-internet layouts at slots 7 to
			// 9. Container 6 includes the result layout at slot 10, and the id-only views below
			// take slots 11 and 12.
			INCLUDES!!.setIncludes(5, arrayOf("content_searching", "content_no_result", "content_no_internet"), intArrayOf(7, 8, 9), intArrayOf(R.layout.content_searching, R.layout.content_no_result, R.layout.content_no_internet))
			INCLUDES!!.setIncludes(6, arrayOf("content_result"), intArrayOf(10), intArrayOf(R.layout.content_result))
			VIEWS_WITH_IDS = SparseIntArray()
			VIEWS_WITH_IDS!!.put(R.id.guideline, 11)
			VIEWS_WITH_IDS!!.put(R.id.fl_scan_image, 12)
		}
	}
}
