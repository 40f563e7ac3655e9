package ee;

import androidx.lifecycle.j0_2;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.l0_2;

import java.util.List;

import jd.FilterState;

import la.Intrinsics;

/**
 * Observer keyed by caseId. Cases 0 and 1 pass the value on, and any other value passes it on and
 * then follows it with null.
 */
public final class ResultObserver implements l0_2 {
    public final int caseId;
    public final j0_2 liveData;

    @Override
    public final void a(Object value) {
        switch (caseId) {
            case 0: {
                k0_2 this_apply = (k0_2) liveData;
                FilterState it = (FilterState) value;

                Intrinsics.e(this_apply, "$this_apply");
                // A null filter state is replaced by a fresh default FilterState, so null is never
                // passed on in this case.
                this_apply.m(it == null ? new FilterState(null, null, null, null, null, null, null, 2047) : it);
                return;
            }
            case 1: {
                k0_2 this_apply = (k0_2) liveData;
                List list = (List) value;
                Intrinsics.e(this_apply, "$this_apply");
                this_apply.m(list);
                return;
            }

            default: {
                k0_2 result = (k0_2) liveData;

                Intrinsics.e(result, "$result");
                result.m(value);
                // Each value is followed by null, so null is always the last thing passed.
                result.m(null);
                return;
            }
        }
    }

    public ResultObserver(j0_2 liveData, int caseId) {
        this.caseId = caseId;
        this.liveData = liveData;
    }

}
