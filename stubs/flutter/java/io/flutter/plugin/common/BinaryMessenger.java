// Stand-in for io.flutter.plugin.common.BinaryMessenger of the Flutter embedding (not served by
// Maven Central). No Dart side runs here, so the messenger carries method calls as objects, not as
// encoded bytes: deliver(channel, method, args) hands a call to the handler that a MethodChannel
// registered on that channel, as the Dart side would, and returns the Reply through which the
// handler answers (at once or later); calls that the native side sends toward Dart are kept, in
// order, for getCallsToDart.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, List<MethodCall>> callsToDart = new HashMap<>();

    /** Registers the handler of a channel; null removes it. */
    public synchronized void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public synchronized boolean hasMethodCallHandler(String channel) {
        return handlers.containsKey(channel);
    }

    /**
     * Delivers a call from the Dart side to the channel's handler. With no handler registered
     * the reply is notImplemented, as a call to a channel nobody listens on.
     */
    public Reply deliver(String channel, String method, Object arguments) {
        MethodChannel.MethodCallHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        Reply reply = new Reply();
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
        return reply;
    }

    /** Keeps a call that the native side sends toward the Dart side. */
    public synchronized void sendToDart(String channel, MethodCall call) {
        List<MethodCall> calls = callsToDart.get(channel);
        if (calls == null) {
            calls = new ArrayList<>();
            callsToDart.put(channel, calls);
        }
        calls.add(call);
    }

    /** The calls sent toward the Dart side on a channel, oldest first. */
    public synchronized List<MethodCall> getCallsToDart(String channel) {
        List<MethodCall> calls = callsToDart.get(channel);
        return calls == null ? new ArrayList<>() : new ArrayList<>(calls);
    }

    /** What the handler answered: one of success, error or notImplemented, once. */
    public static final class Reply implements MethodChannel.Result {
        private boolean replied;
        private boolean success;
        private boolean notImplemented;
        private Object result;
        private String errorCode;
        private String errorMessage;
        private Object errorDetails;

        @Override
        public synchronized void success(Object result) {
            check();
            this.success = true;
            this.result = result;
        }

        @Override
        public synchronized void error(String errorCode, String errorMessage, Object errorDetails) {
            check();
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.errorDetails = errorDetails;
        }

        @Override
        public synchronized void notImplemented() {
            check();
            this.notImplemented = true;
        }

        private void check() {
            if (replied) {
                throw new IllegalStateException("Reply already submitted");
            }
            replied = true;
        }

        public synchronized boolean isReplied() {
            return replied;
        }

        public synchronized boolean isSuccess() {
            return success;
        }

        public synchronized boolean isError() {
            return replied && !success && !notImplemented;
        }

        public synchronized boolean isNotImplemented() {
            return notImplemented;
        }

        public synchronized Object getResult() {
            return result;
        }

        public synchronized String getErrorCode() {
            return errorCode;
        }

        public synchronized String getErrorMessage() {
            return errorMessage;
        }

        public synchronized Object getErrorDetails() {
            return errorDetails;
        }
    }
}
