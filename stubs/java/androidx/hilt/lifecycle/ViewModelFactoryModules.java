// Stand-in for hilt-lifecycle-viewmodel's ViewModelFactoryModules, written for this project: the two Dagger modules
// the generated Hilt components list. The view models here come through Hilt's default factories, so the modules
// bind nothing.
package androidx.hilt.lifecycle;

import dagger.Module;

public final class ViewModelFactoryModules {

    private ViewModelFactoryModules() {
    }

    @Module
    public interface ActivityModule {
    }

    @Module
    public interface FragmentModule {
    }
}
