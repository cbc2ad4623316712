package jp.co.fenvelin.android.ninshin.next.abstracts;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the screens in next/fragments and ui/fragment. Most of them are added over
 * android.R.id.content on top of the screen that opened them, so the root view takes every touch
 * its children leave; otherwise a tap on an empty area would reach the screen underneath.
 */
public abstract class AbstractFragment extends Fragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setClickable(true);
    }
}
