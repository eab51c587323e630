/*
 * Hosts the employee rating screen in a PhotoDialogBase sheet. Factory.create stores the order id
 * and the RateEmployee in the arguments bundle, and createContentFragment reads them back to build
 * the inner RateEmployeeFragment2. The sheet fits its content, does not start expanded and uses
 * the rate-employee flow layout.
 */
package ru.cynetro.igooods.rate2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.delivery.RateEmployee;
import ru.cynetro.igooods.common.sheet.PhotoDialogBase;

public final class RateEmployeeFragment extends PhotoDialogBase {
    public static final Factory factory = new Factory(null);

    @Override
    public Fragment createContentFragment() {
        final RateEmployeeFragment2.Companion companion = RateEmployeeFragment2.Companion;
        // These keys must match the ones written in Factory.create; a missing order_id gives 0
        // from getLong.
        final long long1 = requireArguments().getLong("order_id");
        final Parcelable parcelable = requireArguments().getParcelable("rate_employee");
        // Throws if the RateEmployee argument is absent, so this fragment must be built through
        // Factory.create.
        Intrinsics.checkNotNull(parcelable);
        Intrinsics.checkNotNullExpressionValue(parcelable, "requireArguments().getPa\u2026able(ARG_RATE_EMPLOYEE)!!");
        return companion.newInstance(long1, (RateEmployee) parcelable);
    }

    @Override
    public boolean isFitToContents() {
        return true;
    }

    @Override
    public boolean isStartExpanded() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_rate_employee_flow;
    }

    /**
     * Closes the sheet together with the rating fragment it holds.
     */
    public final void finishFlow() {
        dismiss();
    }

    public static final class Factory {
        private Factory() {
        }

        public final RateEmployeeFragment create(final long n, final RateEmployee rateEmployee) {
            Intrinsics.checkNotNullParameter(rateEmployee, "rateEmployee");
            final RateEmployeeFragment rateEmployeeFragment = new RateEmployeeFragment();
            final Bundle bundle = new Bundle();
            bundle.putLong("order_id", n);
            bundle.putParcelable("rate_employee", rateEmployee);
            final Unit unit = Unit.INSTANCE;
            rateEmployeeFragment.setArguments(bundle);
            return rateEmployeeFragment;
        }

        /**
         * Public constructor used for the static factory field, which passes null; the marker
         * argument is ignored.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
