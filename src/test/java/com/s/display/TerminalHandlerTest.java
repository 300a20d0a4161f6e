package com.s.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.s.config.FlowConfig;
import com.s.ep.ByteBuffer2;
import com.s.event.EmptyPayload;
import com.s.gt.DispatchMode;
import com.s.gt.Service;
import com.s.gt.TerminalHost;
import com.s.message.Message;
import com.s.model.Identifier;
import com.s.pipeline.Sink;
import com.s.state.StateKey;
import com.s.state.StateKeys;
import com.zaldanix.model.UserInterfaceRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

// The display flow's message handler shows the UI request through the host's listener and hands
// the display message on.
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
        Identifier flowId = new Identifier(Identifier.nextId(), "DISPLAY");
        Identifier start = new Identifier(Identifier.nextId(), "START");
        Identifier end = new Identifier(Identifier.nextId(), "END");
        FlowConfig config = new FlowConfig() {
            @Override
            public Identifier flowId() {
                return flowId;
            }

            @Override
            public Identifier startState() {
                return start;
            }

            @Override
            public Identifier finalState() {
                return end;
            }
        };
        TransactionBuilder flow = new TransactionBuilder(sink, config, shown::add, DispatchMode.SYNC);
        UserInterfaceRequest request = new UserInterfaceRequest(null, ByteBuffer2.allocate(22));
        StateKey next = new StateKey(StateKeys.nextId(), "NEXT");
        Message display = (Message) ((ConnectionBuilder) flow.createRequestBuilder()).onDisplayMessage(next, null, request);

        flow.dispatch(display);

        assertEquals(1, shown.size());
        assertSame(request, shown.get(0));
        assertEquals(1, emitted.size());
        Message passed = emitted.get(0);
        assertEquals(display.getType(), passed.getType());
        assertEquals(end, passed.getSource());
        assertEquals(next, passed.getDestination());
        assertTrue(passed.getListener() instanceof EmptyPayload);
        assertNull(passed.getFallback());
    }
}
