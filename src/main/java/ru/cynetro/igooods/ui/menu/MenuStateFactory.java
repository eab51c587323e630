/*
 * Builds MenuState snapshots for the menu screen from the authorization, points and delivery
 * address use cases. createState returns a new MenuStateSnapshot whose constructor calls the
 * factory's private helpers once, so a snapshot never changes and a fresh one is needed to pick up
 * new data.
 */
package ru.cynetro.igooods.ui.menu;

import ru.cynetro.igooods.i.delivery.DeliveryInfoFormatter;
import ru.cynetro.igooods.i.a.usecase.GetUserPointsUseCase;
import ru.cynetro.igooods.i.a.usecase.IsUserAuthorizedUseCase;

public final class MenuStateFactory {
    private final IsUserAuthorizedUseCase authInteractor;
    private final DeliveryInfoFormatter addressInteractor;
    private final GetUserPointsUseCase pointsInteractor;

    /**
     * Inner rather than static, so its constructor can reach the enclosing factory's helpers.
     */
    public final class MenuStateSnapshot implements MenuState {
        private final String address;
        private final int guestVisibility;
        private final int memberVisibility;
        private final String pointsText;

        /**
         * Each of the three authorization-based helpers calls authInteractor.invoke on its own.
         */
        public MenuStateSnapshot() {
            this.address = MenuStateFactory.this.loadAddress();
            this.guestVisibility = MenuStateFactory.this.resolveGuestVisibility();
            this.memberVisibility = MenuStateFactory.this.resolveMemberVisibility();
            this.pointsText = MenuStateFactory.this.resolvePointsText();
        }

        @Override
        public String getPointsText() {
            return this.pointsText;
        }

        @Override
        public String getDeliveryAddress() {
            return this.address;
        }

        @Override
        public int getGuestVisibility() {
            return this.guestVisibility;
        }

        @Override
        public int getMemberVisibility() {
            return this.memberVisibility;
        }
    }

    public MenuStateFactory(IsUserAuthorizedUseCase isUserAuthenticatedInteractor, GetUserPointsUseCase getUserPointsInteractor, DeliveryInfoFormatter getUserFriendlyAddressWithoutFlatInteractor) {
        this.authInteractor = isUserAuthenticatedInteractor;
        this.pointsInteractor = getUserPointsInteractor;
        this.addressInteractor = getUserFriendlyAddressWithoutFlatInteractor;
    }

    private final String loadAddress() {
        return this.addressInteractor.formatDeliveryInfo();
    }

    // 8 is View.GONE, 0 is View.VISIBLE.
    private final int resolveGuestVisibility() {
        return this.authInteractor.invoke() ? 8 : 0;
    }

    /**
     * A guest gets an empty string, and pointsInteractor is not called.
     */
    private final String resolvePointsText() {
        return this.authInteractor.invoke() ? this.pointsInteractor.invoke() : "";
    }

    /**
     * Always the opposite of resolveGuestVisibility for the same answer: authorized gives guest 8
     * and member 0, a guest gives guest 0 and member 8.
     */
    private final int resolveMemberVisibility() {
        return this.authInteractor.invoke() ? 0 : 8;
    }

    public final MenuState createState() {
        return new MenuStateSnapshot();
    }
}
