/*
 * Stand-in for the RongCloud IM SDK (io.rong.imlib.model.Conversation): only its ConversationType
 * enum; plain local work.
 */
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        /**
         * The SDK's enum has more types, such as SYSTEM (6); here 6 gives PRIVATE.
         */
        PRIVATE(1), DISCUSSION(2), GROUP(3), CHATROOM(4);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        /** The type with this number; PRIVATE (one-to-one) for a number it does not know. */
        public static ConversationType setValue(int value) {
            for (ConversationType type : values()) {
                if (type.value == value) return type;
            }
            return PRIVATE;
        }
    }
}
