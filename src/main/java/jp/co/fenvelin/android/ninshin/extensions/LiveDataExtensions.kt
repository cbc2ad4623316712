/*
 * Adapts Kotlin lambdas into LiveData observers tied to a lifecycle owner.
 */
package jp.co.fenvelin.android.ninshin.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observe(owner: LifecycleOwner, observer: (t: T) -> Unit) {
    this.observe(owner, Observer { observer(it) })
}

fun <T> LiveData<T>.nonNullObserve(owner: LifecycleOwner, observer: (t: T) -> Unit) {
    // A null value is dropped, so the callback never sees null.
    this.observe(owner, Observer { it?.let(observer) })
}
