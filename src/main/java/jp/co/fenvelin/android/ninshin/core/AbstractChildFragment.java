/*
 * Inserts a parent notification in front of view creation, and moves the subclass hook down to
 * onCreateViewLogicSub.
 */
package jp.co.fenvelin.android.ninshin.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 子フラグメント 基底クラス
 * 子フラグメントは 必要に応じてこのクラスを継承して実装
 *
 */
public abstract class AbstractChildFragment extends PRAbstractFragment {

	private static final String TAG = "AbstractChildFragment";

	/**
	 * フラグメントのonCreateViewからコールされ、Viewを作成し、返す
	 */
	@Override
	protected final View onCreateViewLogic(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Skipped on restore so the parent hears once per new child; the cast fails unless the
		// parent fragment is a RootFragment.
		if (savedInstanceState == null) {
			RootFragment rf = (RootFragment)getParentFragment();
			rf.onCreateChild(this.getClass().getName());
		}

		return onCreateViewLogicSub(inflater, container, savedInstanceState);
	}
	/**
	 * Returning null leaves the fragment without a view.
	 */
	protected View onCreateViewLogicSub(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
	}

}
