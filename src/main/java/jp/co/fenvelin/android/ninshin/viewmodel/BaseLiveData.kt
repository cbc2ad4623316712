package jp.co.fenvelin.android.ninshin.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * MutableLiveData for the view models' state and events. The value type is the non-null form of
 * T, so a BaseLiveData<Boolean?> posts and delivers plain Boolean values and observers such as
 * nonNullObserve receive them without a null check.
 */
open class BaseLiveData<T> : MutableLiveData<T & Any>()
