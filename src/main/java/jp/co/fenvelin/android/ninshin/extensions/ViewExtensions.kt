/*
 * Data-binding view helpers: a boolean visibility switch, and a click listener that briefly
 * disables the view to absorb repeated taps.
 */
package jp.co.fenvelin.android.ninshin.extensions

import android.os.Handler
import android.view.View

import androidx.databinding.BindingAdapter

@BindingAdapter("visible")
fun View.visible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

@BindingAdapter("onClickPre")
fun View.setOnClickPreListener(event: () -> Unit) {
    setOnClickListener { view ->
        view.isEnabled = false
        // The view is disabled before event() runs and re-enabled after 700 ms, so taps in that
        // window are ignored.
        Handler().postDelayed({ view.isEnabled = true }, 700)
        event()
    }
}
