package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import la.i_2;

public final class FragmentViewModels {
    // Returns the hosting activity's ViewModelStore, null-checked with the given message.
    public static ViewModelStore obtainStore(Fragment fragment, String message) {
        // The activity's store is used, so every fragment of that activity shares the same view
        // models.
        ViewModelStore store = fragment.requireActivity().getViewModelStore();
        i_2.d(store, message);
        return store;
    }
}
