/*
 * Base fragment that seals onCreateView and routes it to an overridable onCreateViewLogic, and
 * requires each concrete subclass to supply a screen name.
 */
package jp.co.fenvelin.android.ninshin.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class PRAbstractFragment extends Fragment {

    /**
     * Final so subclasses cannot bypass the hook; AbstractChildFragment relies on this to run its
     * parent notification first.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateViewLogic(inflater, container, savedInstanceState);
    }

    /**
     * Returning null gives a fragment with no view, and the framework then skips onViewCreated.
     */
    protected View onCreateViewLogic(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * スクリーン名を取得
     */
    protected abstract String getScreenName();
}
