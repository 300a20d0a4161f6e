package com.zaldanix.profile;

import com.s.model.Identifier;

/** A flow's message codes: the builders of its command and response messages are registered under them. */
public final class FlowProfile {
    public final MessageCodes messageCodes;

    public FlowProfile(Identifier commandCode, Identifier responseCode) {
        this.messageCodes = new MessageCodes(commandCode, responseCode);
    }

    public static final class MessageCodes {
        private final Identifier commandCode;
        private final Identifier responseCode;

        MessageCodes(Identifier commandCode, Identifier responseCode) {
            this.commandCode = commandCode;
            this.responseCode = responseCode;
        }

        public Identifier getCommandCode() {
            return commandCode;
        }

        public Identifier getResponseCode() {
            return responseCode;
        }
    }
}
