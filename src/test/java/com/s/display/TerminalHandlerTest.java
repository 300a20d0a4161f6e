package com.s.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.s.config.FlowConfig;
import com.s.ep.ByteBuffer2;
import com.s.event.EmptyPayload;
import com.s.gt.Service;
import com.s.gt.TerminalHost;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.model.Identifier;
import com.s.payload.UiRequestPayload;
import com.s.pipeline.Sink;
import com.zaldanix.model.UserInterfaceRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

// K2: the display flow's message handler shows the UI request through the host's listener and hands
// the display message on (its ids come from IdGenerator, whose hidden strings keep the rest of the
// flow from running).
public class TerminalHandlerTest {

    private final List<Message> emitted = new ArrayList<>();

    private final Sink sink = new Sink() {
        @Override
        public void register(Service service) {
        }

        @Override
        public void prestartAll() {
        }

        @Override
        public void process(Message message) {
            emitted.add(message);
        }

        @Override
        public void alias(Identifier alias, Identifier proc) {
        }

        @Override
        public Message awaitResult(Message request) {
            return null;
        }

        @Override
        public void bind(Identifier serviceName, Identifier proc) {
        }

        @Override
        public TerminalHost getTerminal() {
            return null;
        }
    };

    @Test
    public void showsTheRequestAndPassesTheMessageOn() {
        List<UserInterfaceRequest> shown = new ArrayList<>();
        TransactionContext context = new TransactionContext((FlowConfig) null, null, null, shown::add);
        UserInterfaceRequest request = new UserInterfaceRequest(null, ByteBuffer2.allocate(22));
        Identifier display = new Identifier(7, "DISPLAY_MESSAGE_ID");
        Identifier from = new Identifier(8, "CARD");
        Identifier next = new Identifier(9, "NEXT");
        MessageBuilder builder = new MessageBuilder();
        builder.type = display;
        builder.source = from;
        builder.destination = next;
        builder.listener = new UiRequestPayload(request);

        new TerminalHandler(sink).handle(builder.build(), context, null);

        assertEquals(1, shown.size());
        assertSame(request, shown.get(0));
        assertEquals(1, emitted.size());
        Message passed = emitted.get(0);
        assertEquals(display, passed.getType());
        assertEquals(from, passed.getSource());
        assertEquals(next, passed.getDestination());
        assertTrue(passed.getListener() instanceof EmptyPayload);
        assertNull(passed.getFallback());
    }
}
