/*
 * Defines the delivery events as immutable nested subclasses of one abstract Action type; all five
 * carry a long id, and four of them also carry an OrderStatus or an OrdersSection. Each
 * constructor passes null up through the marker constructor, which runs the private one. It then
 * checks its reference argument with Intrinsics.checkNotNullParameter before storing fields, so a
 * null status or type fails construction instead of surfacing later from a getter.
 */
package ru.cynetro.igooods.action;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * As in DeliveryState, the DefaultConstructorMarker argument is never read, and no event overrides
 * equals or hashCode, so events compare by identity.
 */
public abstract class DeliveryEvent implements Action {

    /**
     * Private, so any subclass must go through the public marker constructor, which reaches this
     * one through this().
     */
    private DeliveryEvent() {
    }

    // Reached by the nested subclasses through super(null).
    public DeliveryEvent(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Created extends DeliveryEvent {
        private final long id;

        /**
         * Takes any long as given; 0 and negative ids are not rejected.
         */
        public Created(long id) {
            super(null);
            this.id = id;
        }

        public final long getId() {
            return this.id;
        }
    }

    public static final class StatusUpdated extends DeliveryEvent {
        private final long id;

        private final OrderStatus status;

        public StatusUpdated(long id, OrderStatus status) {
            super(null);
            Intrinsics.checkNotNullParameter(status, "status");
            this.id = id;
            this.status = status;
        }

        public final long getId() {
            return this.id;
        }

        public final OrderStatus getStatus() {
            return this.status;
        }
    }

    /**
     * Holds exactly the fields and checks of StatusUpdated, so only the class tells the two apart;
     * a receiver must test the type, not the contents.
     */
    public static final class StatusChanged extends DeliveryEvent {
        private final long id;

        private final OrderStatus status;

        public StatusChanged(long id, OrderStatus status) {
            super(null);
            Intrinsics.checkNotNullParameter(status, "status");
            this.id = id;
            this.status = status;
        }

        public final long getId() {
            return this.id;
        }

        public final OrderStatus getStatus() {
            return this.status;
        }
    }

    public static final class TypeUpdated extends DeliveryEvent {
        private final long id;

        private final OrdersSection type;

        public TypeUpdated(long id, OrdersSection type) {
            super(null);
            Intrinsics.checkNotNullParameter(type, "type");
            this.id = id;
            this.type = type;
        }

        public final long getId() {
            return this.id;
        }

        public final OrdersSection getType() {
            return this.type;
        }
    }

    /**
     * Mirrors TypeUpdated field for field, as StatusChanged mirrors StatusUpdated.
     */
    public static final class TypeChanged extends DeliveryEvent {
        private final long id;

        private final OrdersSection type;

        public TypeChanged(long id, OrdersSection type) {
            super(null);
            Intrinsics.checkNotNullParameter(type, "type");
            this.id = id;
            this.type = type;
        }

        public final long getId() {
            return this.id;
        }

        public final OrdersSection getType() {
            return this.type;
        }
    }
}
