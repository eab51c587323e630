/*
 * Two request events about a chat subject, each holding the chat id, a DeliveryType subject and a
 * message id. SubjectChanged also keeps an unread count; SubjectSelected does not. Both require a
 * non-null subject.
 */
package ru.cynetro.igooods.action;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Request implements Action {
    
    private Request() {
    }
    
    public Request(DefaultConstructorMarker marker) {
        this();
    }
    
    public static final class SubjectChanged extends Request {
        
        private final long chatId;
        private final DeliveryType subject;
        private final long messageId;
        /**
         * An int with no check, so zero or negative counts are kept as given.
         */
        private final int unreadCount;
        
        public SubjectChanged(long chatId, DeliveryType subject, long messageId,
                              int unreadCount) {
            super(null);
            // A null subject throws before any field is assigned.
            Intrinsics.checkNotNullParameter(subject, "subject");
            this.chatId = chatId;
            this.subject = subject;
            this.messageId = messageId;
            this.unreadCount = unreadCount;
        }
        
        public long getChatId() {
            return chatId;
        }
        
        public int getUnreadCount() {
            return unreadCount;
        }
        
        public DeliveryType getSubject() {
            return subject;
        }
        
        public long getMessageId() {
            return messageId;
        }
    }
    
    public static final class SubjectSelected extends Request {
        
        private final long chatId;
        private final DeliveryType subject;
        private final long messageId;
        
        /**
         * Same shape as SubjectChanged minus the unread count.
         */
        public SubjectSelected(long chatId, DeliveryType subject, long messageId) {
            super(null);
            Intrinsics.checkNotNullParameter(subject, "subject");
            this.chatId = chatId;
            this.subject = subject;
            this.messageId = messageId;
        }
        
        public long getChatId() {
            return chatId;
        }
        
        public DeliveryType getSubject() {
            return subject;
        }
        
        public long getMessageId() {
            return messageId;
        }
    }
}
