/*
 * Holds a call's outcome: Success carries the response, and every exception maps to
 * UnexpectedError.
 */
package jp.co.fenvelin.android.ninshin.viewmodel

import jp.co.fenvelin.android.ninshin.util.Logger

sealed class ResultWrapper<out T> {

    data class Success<out T>(val response: T) : ResultWrapper<T>()

    object UnexpectedError : ResultWrapper<Nothing>()

    companion object {
        /**
         * Logs the exception, then drops it.
         */
        fun <T> exceptionWrapper(e: java.lang.Exception): ResultWrapper<T> {
            Logger.e("### e:[$e] ###")
            return UnexpectedError
        }
    }
}
