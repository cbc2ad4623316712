/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package jp.co.fenvelin.android.ninshin;

public class DataBindingTriggerClass {
}
