package jp.co.fenvelin.android.ninshin.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseViewModel : ViewModel() {

    val close: BaseLiveData<Boolean?> = BaseLiveData()

    val loading: BaseLiveData<Boolean?> = BaseLiveData()

    // Runs the call on the IO dispatcher and wraps its result or any exception.
    suspend fun <T> processCall(function: suspend () -> T): ResultWrapper<T> {
        return try {
            // The result is returned on the caller's dispatcher.
            ResultWrapper.Success(withContext(Dispatchers.IO) { function.invoke() })
        } catch (e: Exception) {
            ResultWrapper.exceptionWrapper(e)
        }
    }
}
