/*
 * Turns screen outcomes into visibility sets: each of b(), c(), d(), e() and f() records a
 * ScreenStatus and returns a new ErrorViewState whose constructor fixes which of six areas are
 * VISIBLE and which are GONE. The status field is the only state kept between calls, and only c()
 * reads it, so what c() returns depends on the call made before it. ErrorStateImpl alone fills its
 * ErrorState, taken from the injected factory for AppErrorType.DEFAULT, and the other four states
 * return null from getErrorState. The state classes are inner, not static, so ErrorStateImpl can
 * reach that factory through the enclosing controller.
 */
package ru.cynetro.igooods.filter.state;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.error.AppErrorType;
import ru.cynetro.igooods.error.ErrorState;
import ru.cynetro.igooods.error.ErrorStateFactory;

public final class ScreenStateController {
    /**
     * Used only by ErrorStateImpl's constructor, so it is called once for every error state built
     * by c() or d().
     */
    private final ErrorStateFactory errorViewStates;
    /**
     * Starts null, and c() treats null like any status other than EMPTY, so a first call to c()
     * gives the error state.
     */
    private ScreenStatus status;

    public ScreenStateController(final ErrorStateFactory appErrorViewStates) {
        // Fails at construction on a null factory, so ErrorStateImpl can call it later without a
        // check.
        Intrinsics.checkNotNullParameter(appErrorViewStates, "appErrorViewStates");
        this.errorViewStates = appErrorViewStates;
    }

    /**
     * Records BAD_FILTER. Since that is not EMPTY, a c() call right after this one returns the
     * error state.
     */
    public final ErrorViewState b() {
        this.status = ScreenStatus.BAD_FILTER;
        return new BadFilterStateImpl();
    }

    // Only an empty result that follows another empty one yields the empty state;
    // otherwise the error state is shown.
    public final ErrorViewState c() {
        final ErrorViewState errorViewState;
        // Trace: e(), c(), c() gives loading, then error, then empty, because the first c() leaves
        // EMPTY behind for the second; a third c() gives empty again.
        if (this.status == ScreenStatus.EMPTY) {
            this.status = ScreenStatus.EMPTY;
            errorViewState = new EmptyStateImpl();
        } else {
            // Writing EMPTY on this branch as well is what makes the next c() take the empty
            // branch.
            this.status = ScreenStatus.EMPTY;
            errorViewState = new ErrorStateImpl();
        }
        return errorViewState;
    }

    /**
     * Records ERROR and returns a new error state. A following c() still gives error, since ERROR
     * is not EMPTY.
     */
    public final ErrorViewState d() {
        this.status = ScreenStatus.ERROR;
        return new ErrorStateImpl();
    }

    /**
     * Records LOADING, which, like every status but EMPTY, sends the next c() to the error branch.
     */
    public final ErrorViewState e() {
        this.status = ScreenStatus.LOADING;
        return new LoadingViewStateImpl();
    }

    /**
     * Records SUCCESS. A c() right after it therefore returns the error state, and only a second
     * c() returns the empty one.
     */
    public final ErrorViewState f() {
        this.status = ScreenStatus.SUCCESS;
        return new SuccessStateImpl();
    }


    /**
     * Only EMPTY is ever compared. The other four values are written but only count as not being
     * EMPTY.
     */
    private enum ScreenStatus {
        LOADING, ERROR, EMPTY, BAD_FILTER, SUCCESS
    }

    /**
     * Returned by b(). Its values are set once in the constructor, and errorState is never
     * assigned, so getErrorState returns null.
     */
    private final class BadFilterStateImpl implements ErrorViewState {
        private final int filterVisibility;
        private final int buttonVisibility;
        private final int contentVisibility;
        private final int emptyVisibility;
        private final int errorVisibility;
        private final int shimmerVisibility;
        private ErrorState errorState;

        /**
         * Button and filter are visible; content and the empty and error areas are gone.
         */
        public BadFilterStateImpl() {
            buttonVisibility = View.VISIBLE;
            errorVisibility = View.GONE;
            // Shimmer is GONE here as well.
            shimmerVisibility = View.GONE;
            contentVisibility = View.GONE;
            emptyVisibility = View.GONE;
            filterVisibility = View.VISIBLE;
        }

        @Override
        public int getErrorVisibility() {
            return errorVisibility;
        }

        @Override
        public int getShimmerVisibility() {
            return shimmerVisibility;
        }

        @Override
        public int getButtonVisibility() {
            return buttonVisibility;
        }

        @Override
        public int getContentVisibility() {
            return contentVisibility;
        }

        @Override
        public ErrorState getErrorState() {
            return errorState;
        }

        @Override
        public int getEmptyVisibility() {
            return emptyVisibility;
        }

        @Override
        public int getFilterVisibility() {
            return filterVisibility;
        }
    }

    /**
     * Returned by e(). This is the only state with the shimmer VISIBLE, and its errorState stays
     * null.
     */
    private final class LoadingViewStateImpl implements ErrorViewState {
        private final int filterVisibility;
        private final int buttonVisibility;
        private final int emptyVisibility;
        private final int contentVisibility;
        private final int shimmerVisibility;
        private final int errorVisibility;
        private ErrorState errorState;

        /**
         * Content and shimmer are visible; button, filter and the empty and error areas are gone.
         */
        public LoadingViewStateImpl() {
            buttonVisibility = View.GONE;
            errorVisibility = View.GONE;
            shimmerVisibility = View.VISIBLE;
            contentVisibility = View.VISIBLE;
            emptyVisibility = View.GONE;
            filterVisibility = View.GONE;
        }

        @Override
        public int getErrorVisibility() {
            return errorVisibility;
        }

        @Override
        public int getShimmerVisibility() {
            return shimmerVisibility;
        }

        @Override
        public int getButtonVisibility() {
            return buttonVisibility;
        }

        @Override
        public int getContentVisibility() {
            return contentVisibility;
        }

        @Override
        public ErrorState getErrorState() {
            return errorState;
        }

        @Override
        public int getEmptyVisibility() {
            return emptyVisibility;
        }

        @Override
        public int getFilterVisibility() {
            return filterVisibility;
        }
    }

    /**
     * Returned by c() and d(). This is the only state that fills errorState, reading
     * errorViewStates from the enclosing controller.
     */
    private final class ErrorStateImpl implements ErrorViewState {
        private final int filterVisibility;
        private final int buttonVisibility;
        private final int emptyVisibility;
        private final int contentVisibility;
        private final int errorVisibility;
        private final int shimmerVisibility;
        private final ErrorState errorState;

        /**
         * Only the error area is visible; the empty area stays gone. The factory is queried once
         * per construction.
         */
        public ErrorStateImpl() {
            buttonVisibility = View.GONE;
            errorVisibility = View.VISIBLE;
            shimmerVisibility = View.GONE;
            contentVisibility = View.GONE;
            emptyVisibility = View.GONE;
            filterVisibility = View.GONE;
            // The type is always AppErrorType.DEFAULT, whichever of c() or d() built this state.
            errorState = errorViewStates.stateFor(AppErrorType.DEFAULT);
        }

        @Override
        public int getErrorVisibility() {
            return errorVisibility;
        }

        @Override
        public int getShimmerVisibility() {
            return shimmerVisibility;
        }

        @Override
        public int getButtonVisibility() {
            return buttonVisibility;
        }

        @Override
        public int getContentVisibility() {
            return contentVisibility;
        }

        @Override
        public ErrorState getErrorState() {
            // Returns whatever the factory gave at construction; the factory is not asked again on
            // later calls.
            return errorState;
        }

        @Override
        public int getEmptyVisibility() {
            return emptyVisibility;
        }

        @Override
        public int getFilterVisibility() {
            return filterVisibility;
        }
    }

    /**
     * Returned only by c() when the status was already EMPTY. Its errorState is never assigned and
     * stays null.
     */
    private final class EmptyStateImpl implements ErrorViewState {
        private final int filterVisibility;
        private final int buttonVisibility;
        private final int contentVisibility;
        private final int errorVisibility;
        private final int shimmerVisibility;
        private ErrorState errorState;
        private final int emptyVisibility;

        /**
         * The empty area is visible here, while ErrorStateImpl keeps it gone. That difference is
         * what showEmpty's choice between the two decides.
         */
        public EmptyStateImpl() {
            buttonVisibility = View.GONE;
            errorVisibility = View.GONE;
            shimmerVisibility = View.GONE;
            contentVisibility = View.GONE;
            emptyVisibility = View.VISIBLE;
            filterVisibility = View.GONE;
        }

        @Override
        public int getErrorVisibility() {
            return errorVisibility;
        }

        @Override
        public int getShimmerVisibility() {
            return shimmerVisibility;
        }

        @Override
        public int getButtonVisibility() {
            return buttonVisibility;
        }

        @Override
        public int getContentVisibility() {
            return contentVisibility;
        }

        @Override
        public ErrorState getErrorState() {
            return errorState;
        }

        @Override
        public int getEmptyVisibility() {
            return emptyVisibility;
        }

        @Override
        public int getFilterVisibility() {
            return filterVisibility;
        }
    }

    /**
     * Returned by f(). It matches the bad-filter state except that content is VISIBLE and the
     * button is GONE, and errorState is left null.
     */
    private final class SuccessStateImpl implements ErrorViewState {
        private final int emptyVisibility;
        private final int buttonVisibility;
        private final int errorVisibility;
        private final int shimmerVisibility;
        private final int contentVisibility;
        private final int filterVisibility;
        private ErrorState errorState;

        /**
         * Content and filter stay visible; button and the empty and error areas are gone.
         */
        public SuccessStateImpl() {
            buttonVisibility = View.GONE;
            errorVisibility = View.GONE;
            shimmerVisibility = View.GONE;
            contentVisibility = View.VISIBLE;
            emptyVisibility = View.GONE;
            filterVisibility = View.VISIBLE;
        }

        @Override
        public int getErrorVisibility() {
            return errorVisibility;
        }

        @Override
        public int getShimmerVisibility() {
            return shimmerVisibility;
        }

        @Override
        public int getButtonVisibility() {
            return buttonVisibility;
        }

        @Override
        public int getContentVisibility() {
            return contentVisibility;
        }

        @Override
        public ErrorState getErrorState() {
            return errorState;
        }

        @Override
        public int getEmptyVisibility() {
            return emptyVisibility;
        }

        @Override
        public int getFilterVisibility() {
            return filterVisibility;
        }
    }
}
