/*
 * Steps of a confirmation exchange, each a subclass of one Action type: Idle, Requested with its
 * DeliveryChannel, Sent, Failed, Resent and Expired with a session id. Four of the six carry no
 * data, so consumers tell them apart by type alone.
 */
package ru.cynetro.igooods.action;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Confirmation implements Action {
    
    private Confirmation() {
    }
    
    /**
     * Subclasses pass null; the marker is ignored and only chains to the private constructor.
     */
    public Confirmation(DefaultConstructorMarker marker) {
        this();
    }
    
    public static final class Idle extends Confirmation {
        
        public Idle() {
            super(null);
        }
    }
    
    public static final class Requested extends Confirmation {
        
        private final DeliveryChannel channel;
        
        public Requested(DeliveryChannel channel) {
            super(null);
            // Requested refuses a null channel, so getChannel never returns null.
            Intrinsics.checkNotNullParameter(channel, "type");
            this.channel = channel;
        }
        
        public DeliveryChannel getChannel() {
            return channel;
        }
    }
    
    public static final class Sent extends Confirmation {
        
        public Sent() {
            super(null);
        }
    }
    
    public static final class Failed extends Confirmation {
        
        public Failed() {
            super(null);
        }
    }
    
    public static final class Resent extends Confirmation {
        
        public Resent() {
            super(null);
        }
    }
    
    public static final class Expired extends Confirmation {
        
        /**
         * A primitive long, so every Expired holds some session id and cannot be null.
         */
        private final long sessionId;
        
        public Expired(long sessionId) {
            super(null);
            this.sessionId = sessionId;
        }
        
        public long getSessionId() {
            return sessionId;
        }
    }
}
