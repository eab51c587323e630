package ru.cynetro.igooods.ui.profile.spacing;

import android.view.View;

/** Creates the states of the profile screen: loading, error and loaded. */
public final class SpacingFactory {

    /** While the profile loads: only the progress shows. */
    public final Spacing compactSpacing() {
        return new ProfileSpacing(View.GONE, View.GONE, View.VISIBLE);
    }

    /** After a failed load: only the error shows. */
    public final Spacing defaultSpacing() {
        return new ProfileSpacing(View.GONE, View.VISIBLE, View.GONE);
    }

    /** After a successful load: only the content shows. */
    public final Spacing fixedSpacing() {
        return new ProfileSpacing(View.VISIBLE, View.GONE, View.GONE);
    }

    private static final class ProfileSpacing implements Spacing {
        private final int contentVisibility;
        private final int errorVisibility;
        private final int progressVisibility;

        ProfileSpacing(int contentVisibility, int errorVisibility, int progressVisibility) {
            this.contentVisibility = contentVisibility;
            this.errorVisibility = errorVisibility;
            this.progressVisibility = progressVisibility;
        }

        @Override
        public int getContentVisibility() {
            return contentVisibility;
        }

        @Override
        public int getErrorVisibility() {
            return errorVisibility;
        }

        @Override
        public int getProgressVisibility() {
            return progressVisibility;
        }
    }
}
