/*
 * Times how long each fragment takes from attach to resume, measured with elapsedRealtime, and
 * logs it through Logger. One callbacks object shares the startTimes map: attach records a time,
 * resume removes it and logs the difference, and detach discards it. start and stop must be called
 * in pairs on the same activity.
 */
package jp.co.fenvelin.android.ninshin.util;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Measures how long each fragment of an activity, nested ones included, takes from attach to
 * resume, and logs it. start and stop are called from the activity's onCreate and onDestroy.
 */
public class FragmentPerformanceTracer {

    private final Map<Fragment, Long> startTimes = new HashMap<>();

    private final FragmentManager.FragmentLifecycleCallbacks callbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
            startTimes.put(f, SystemClock.elapsedRealtime());
        }

        @Override
        public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            // Removing rather than reading means only the first resume after each attach is
            // logged.
            Long start = startTimes.remove(f);
            if (start != null) {
                Logger.d("### " + f.getClass().getSimpleName() + " shown in " + (SystemClock.elapsedRealtime() - start) + " ms ###");
            }
        }

        @Override
        public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
            startTimes.remove(f);
        }
    };

    public void start(FragmentActivity activity) {
        // true also reports fragments of nested child managers.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(callbacks, true);
    }

    public void stop(FragmentActivity activity) {
        activity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(callbacks);
        // Drops times of fragments that never resumed or detached.
        startTimes.clear();
    }
}
