package app.ext

import android.view.View

/** Shows the view (VISIBLE). */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides the view and frees its space in the layout (GONE). */
fun View.gone() {
    visibility = View.GONE
}

/** Hides the view but keeps its space in the layout (INVISIBLE). */
fun View.invisible() {
    visibility = View.INVISIBLE
}
