/*
 * Builds filter icons: a() gives one whose resource id is 0, while b() gives one that picks the
 * active or inactive filter drawable from its highlight flag. The choice is made once, at
 * construction.
 */
package ru.cynetro.igooods.filter.icon;

import ru.cynetro.igooods.R;

public final class FilterIconFactory {

    public final FilterIcon a() {
        return new EmptyFilterIcon();
    }

    public final FilterIcon b(boolean needHighLight) {
        return new FlagFilterIcon(needHighLight);
    }


    private final class EmptyFilterIcon implements FilterIcon {

        @Override
        public int iconRes() {
            return 0;
        }
    }

    private final class FlagFilterIcon implements FilterIcon {

        private final int iconRes;

        public FlagFilterIcon(boolean needHighLight) {
            // Resolved once here; true gives ic_filter_active, false gives ic_filter_inactive.
            this.iconRes = needHighLight ? R.drawable.ic_filter_active :
                    R.drawable.ic_filter_inactive;
        }

        @Override
        public int iconRes() {
            return iconRes;
        }
    }
}
