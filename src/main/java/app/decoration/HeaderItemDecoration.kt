package app.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Sticky header: draws the header row of the topmost visible item over the top of the list. When
 * the next header row reaches it, the drawn header is pushed up (and faded out when
 * [shouldFadeOutHeader] is set). [isHeader] tells whether the adapter item at a position is a header.
 */
class HeaderItemDecoration(
    parent: RecyclerView,
    private val shouldFadeOutHeader: Boolean,
    private val isHeader: (itemPosition: Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    /** Position and view holder of the header drawn last; bound again only when the position changes. */
    private var currentHeader: Pair<Int, RecyclerView.ViewHolder>? = null

    private var observedAdapter: RecyclerView.Adapter<*>? = null

    /** Any change of the adapter data can change the header rows, so the drawn one is built again. */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            currentHeader = null
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            currentHeader = null
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            currentHeader = null
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            currentHeader = null
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            currentHeader = null
        }
    }

    init {
        observeAdapter(parent.adapter)
    }

    private fun observeAdapter(adapter: RecyclerView.Adapter<*>?) {
        if (adapter === observedAdapter) return
        observedAdapter?.unregisterAdapterDataObserver(dataObserver)
        adapter?.registerAdapterDataObserver(dataObserver)
        observedAdapter = adapter
        currentHeader = null
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        observeAdapter(parent.adapter)
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) return

        val headerView = getHeaderViewForItem(topChildPosition, parent) ?: return
        val contactPoint = headerView.bottom + parent.paddingTop
        val childInContact = getChildInContact(parent, contactPoint)
        val contactPosition = childInContact?.let { parent.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
        if (contactPosition != RecyclerView.NO_POSITION && contactPosition != currentHeader?.first && isHeader(contactPosition)) {
            moveHeader(c, headerView, childInContact!!, parent.paddingTop)
        } else {
            drawHeader(c, headerView, parent.paddingTop)
        }
    }

    /** The laid-out view of the header row above [itemPosition], or null when none precedes it. */
    private fun getHeaderViewForItem(itemPosition: Int, parent: RecyclerView): View? {
        val adapter = parent.adapter ?: return null
        var headerPosition = itemPosition
        while (headerPosition >= 0 && !isHeader(headerPosition)) headerPosition--
        if (headerPosition < 0) return null

        val current = currentHeader
        if (current != null && current.first == headerPosition) return current.second.itemView

        val viewType = adapter.getItemViewType(headerPosition)
        val holder = current?.second?.takeIf { it.itemViewType == viewType }
            ?: adapter.createViewHolder(parent, viewType)
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, headerPosition)
        fixLayoutSize(parent, holder.itemView)
        currentHeader = headerPosition to holder
        return holder.itemView
    }

    private fun drawHeader(c: Canvas, header: View, paddingTop: Int) {
        c.save()
        c.translate(0f, paddingTop.toFloat())
        header.draw(c)
        c.restore()
    }

    /** Draws the header pushed up by [nextHeader], faded by how far it has been pushed. */
    private fun moveHeader(c: Canvas, header: View, nextHeader: View, paddingTop: Int) {
        c.save()
        if (shouldFadeOutHeader) {
            val visible = (nextHeader.top - paddingTop).toFloat() / header.height
            c.saveLayerAlpha(0f, 0f, c.width.toFloat(), c.height.toFloat(), (visible.coerceIn(0f, 1f) * 255).toInt())
        }
        c.translate(0f, (nextHeader.top - header.height).toFloat())
        header.draw(c)
        if (shouldFadeOutHeader) c.restore()
        c.restore()
    }

    /** The child whose bounds contain the y position [contactPoint]. */
    private fun getChildInContact(parent: RecyclerView, contactPoint: Int): View? {
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            if (bounds.top <= contactPoint && bounds.bottom > contactPoint) return child
        }
        return null
    }

    /** Measures and lays out the detached header view with the list's width. */
    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, params.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, params.height)
        view.measure(childWidthSpec, childHeightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
