/*
 * Assigns the integer ids by which data-binding layouts and observable objects name bindable
 * properties.
 */
package jp.co.fenvelin.android.ninshin;

/**
 * DataBinding の生成クラス.
 */

public class BR {
    /**
     * Id 0 stands for every property at once, so a change reported with it refreshes all bindings.
     */
    public static final int _all = 0;

    /**
     * Remaining ids run 1 to 14 in alphabetical order of property name, each unique and nonzero.
     */
    public static final int height = 1;
    public static final int isHeightEditFilterViewVisible = 2;
    public static final int isStopping = 3;
    public static final int isTargetWeightEditFilterViewVisible = 4;
    public static final int isTargetWeightGainEditFilterViewVisible = 5;
    public static final int isWeightEditFilterViewVisible = 6;
    public static final int isWeightGraphZeroRecordMessageVisible = 7;
    public static final int item = 8;
    public static final int listener = 9;
    public static final int state = 10;
    public static final int targetWeight = 11;
    public static final int targetWeightGain = 12;
    public static final int viewModel = 13;
    public static final int weight = 14;
}
