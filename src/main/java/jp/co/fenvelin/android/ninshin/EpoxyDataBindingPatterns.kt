/*
 * Declares an empty object with no members or behavior of its own.
 */
package jp.co.fenvelin.android.ninshin

object EpoxyDataBindingPatterns
