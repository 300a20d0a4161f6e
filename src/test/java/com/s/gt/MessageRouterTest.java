package com.s.gt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.model.Identifier;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.Test;

public class MessageRouterTest {

    private static final Identifier KERNEL = new Identifier(1, "kernel");
    private static final Identifier CARD = new Identifier(2, "card");
    private static final Identifier INIT = new Identifier(3, "init");
    private static final Identifier READ = new Identifier(4, "read");
    private static final Identifier DATA = new Identifier(5, "data");

    private final MessageRouter router = new MessageRouter(null);

    private static final class TestService implements Service {
        final Identifier key;
        final DispatchMode mode;
        final Consumer<Message> onMessage;

        TestService(Identifier key, DispatchMode mode, Consumer<Message> onMessage) {
            this.key = key;
            this.mode = mode;
            this.onMessage = onMessage;
        }

        @Override
        public DispatchMode getMode() {
            return mode;
        }

        @Override
        public Identifier getKey() {
            return key;
        }

        @Override
        public void dispatch(Message request) {
            onMessage.accept(request);
        }

        @Override
        public Identifier getOwner() {
            return INIT;
        }
    }

    private static Message message(Identifier type, Identifier from, Identifier to, Object payload) {
        MessageBuilder builder = new MessageBuilder();
        builder.type = type;
        builder.source = from;
        builder.destination = to;
        builder.listener = payload;
        return builder.build();
    }

    @Test(timeout = 5000)
    public void servicesExchangeMessagesAndAnswers() throws Exception {
        BlockingQueue<Message> cardInbox = new LinkedBlockingQueue<>();
        BlockingQueue<Message> kernelInbox = new LinkedBlockingQueue<>();
        // The card service answers each READ with DATA to its sender.
        router.register(new TestService(CARD, DispatchMode.ASYNC, m -> {
            cardInbox.add(m);
            if (m.getType().equals(READ)) {
                router.process(message(DATA, CARD, m.getSource(), "9000"));
            }
        }));
        router.register(new TestService(KERNEL, DispatchMode.SYNC, kernelInbox::add));
        router.prestartAll();
        // Each service first gets its INIT from itself, on its own thread.
        assertEquals(INIT, cardInbox.poll(2, TimeUnit.SECONDS).getType());
        assertEquals(INIT, kernelInbox.poll(2, TimeUnit.SECONDS).getType());

        // A SYNC service gets its messages on the sender's thread, with no binding needed.
        Message note = message(READ, CARD, KERNEL, null);
        router.process(note);
        assertSame(note, kernelInbox.poll());

        // Others only from a bound sender.
        try {
            router.process(message(INIT, KERNEL, CARD, null));
            fail("sent to the card without binding");
        } catch (SecurityException expected) {
            assertEquals("Security Incident : Cannot send Message to the Process.", expected.getMessage());
        }
        router.bind(KERNEL, CARD);
        Message answer = router.awaitResult(message(READ, KERNEL, CARD, null));
        assertEquals(DATA, answer.getType());
        assertEquals("9000", answer.getListener());
        assertEquals(READ, cardInbox.poll(2, TimeUnit.SECONDS).getType());
        // The answer went to the waiter, not to the kernel's inbox.
        assertEquals(0, kernelInbox.size());

        // An alias reaches the process it names.
        Identifier reader = new Identifier(6, "reader");
        router.alias(reader, KERNEL);
        Message viaAlias = message(READ, CARD, reader, null);
        router.process(viaAlias);
        assertSame(viaAlias, kernelInbox.poll());
    }
}
