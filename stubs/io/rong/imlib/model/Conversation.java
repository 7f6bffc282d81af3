// Stand-in for the Rong IM library's conversation (io.rong.imlib.model.Conversation): only the
// conversation types, whose lower-case name is the path segment of a conversation's rong:// link.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {

    public enum ConversationType {
        PRIVATE;

        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }
}
