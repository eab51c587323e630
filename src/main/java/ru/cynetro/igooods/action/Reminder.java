/*
 * Reminder events, each keyed by a reminderId: ReminderSet also carries a required Date, while the
 * cancelled, shown and dismissed events carry the id alone. Nothing links the events to one
 * another, so matching a set reminder to its later events relies on consumers comparing reminderId
 * values.
 */
package ru.cynetro.igooods.action;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.Date;

public abstract class Reminder implements Action {
    
    private Reminder() {
        super();
    }
    
    /**
     * Subclasses pass null; the marker is ignored and control goes to the private constructor.
     */
    public Reminder(DefaultConstructorMarker marker) {
        this();
    }
    
    public static final class ReminderSet extends Reminder {
        
        private final long reminderId;
        private final Date time;
        
        public ReminderSet(long reminderId, Date time) {
            super(null);
            // The Date is stored as passed; Date is mutable, so if the caller changes it
            // afterwards, getTime returns the changed value.
            Intrinsics.checkNotNullParameter(time, "time");
            this.reminderId = reminderId;
            this.time = time;
        }
        
        public long getReminderId() {
            return reminderId;
        }
        
        public Date getTime() {
            return time;
        }
    }
    
    public static final class ReminderCancelled extends Reminder {
        
        private final long reminderId;
        
        public ReminderCancelled(long reminderId) {
            super(null);
            this.reminderId = reminderId;
        }
        
        public long getReminderId() {
            return reminderId;
        }
    }
    
    public static final class ReminderShown extends Reminder {
        
        private final long reminderId;
        
        public ReminderShown(long reminderId) {
            super(null);
            this.reminderId = reminderId;
        }
        
        public long getReminderId() {
            return reminderId;
        }
    }
    
    public static final class ReminderDismissed extends Reminder {
        
        private final long reminderId;
        
        public ReminderDismissed(long reminderId) {
            super(null);
            this.reminderId = reminderId;
        }
        
        public long getReminderId() {
            return reminderId;
        }
    }
}
