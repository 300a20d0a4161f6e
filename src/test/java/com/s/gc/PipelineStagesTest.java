package com.s.gc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.s.apdu.CommandApdu;
import com.s.apdu.Instruction;
import com.s.dx.ByteCodec;
import com.s.eu.SecureCommand;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.model.Identifier;
import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.command.CommandMessageBuilder;
import com.zaldanix.model.TerminalRegistry;
import com.zaldanix.pipeline.Pipeline;
import com.zaldanix.profile.FlowProfile;
import com.zaldanix.registry.CommandBuilderRegistry;
import com.zaldanix.response.ResponseMessageBuilder;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class PipelineStagesTest {

    private static final Identifier KERNEL = new Identifier(1, "kernel");
    private static final Identifier READER = new Identifier(2, "reader");
    private static final Identifier COMMAND = new Identifier(3, "command");
    private static final Identifier RESPONSE = new Identifier(4, "response");

    private final List<Object> events = new ArrayList<>();
    private Pipeline next;

    @Before
    public void setUp() {
        ApduResponse2.cache = new HashMap<>();
        CommandBuilderRegistry.INSTANCE.builders.clear();
        events.clear();
        next = (Pipeline) Proxy.newProxyInstance(Pipeline.class.getClassLoader(), new Class<?>[] {Pipeline.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("send")) {
                        events.add(args[0]);
                    }
                    return null;
                });
    }

    private static Message message(Object payload) {
        MessageBuilder builder = new MessageBuilder();
        builder.type = COMMAND;
        builder.source = READER;
        builder.destination = KERNEL;
        builder.listener = payload;
        return builder.build();
    }

    @Test
    public void responseIsHandedOnAsTheProfilesResponseMessage() {
        new ResponseMessageBuilder(RESPONSE, KERNEL);
        byte[] body = ByteCodec.parseHex("770A9F2701809F360200019000");
        new ProcessingHandler(next, new FlowProfile(COMMAND, RESPONSE), READER)
                .handle(message(body), null, () -> events.add("handled"));
        assertEquals(2, events.size());
        Message sent = (Message) events.get(0);
        assertEquals(RESPONSE, sent.getType());
        assertEquals(KERNEL, sent.getSource());
        assertEquals(READER, sent.getDestination());
        assertSame(body, sent.getListener());
        assertEquals("handled", events.get(1));

        // ForwardingHandler hands the message on as it is.
        Message in = message(body);
        new ForwardingHandler(next).handle(in, null, () -> events.add("forwarded"));
        assertSame(in, events.get(2));
        assertEquals(3, events.size());
    }

    @Test
    public void commandIsBuiltFromTheRegisteredApduBuilder() {
        BaseProcessor generateAc = new BaseProcessor(next) {
            @Override
            public void handle(Message message, com.zaldanix.pipeline.Applet applet,
                               com.zaldanix.callback.HandlerCallback callback) {
                processCommand(Instruction.GENERATE_AC, RESPONSE, new FlowProfile(COMMAND, RESPONSE), READER,
                        (TerminalRegistry) message.getListener());
            }
        };
        TerminalRegistry cdol = new TerminalRegistry();
        cdol.put(0xDF8107, ByteCodec.parseHex("000000001000"));
        try {
            generateAc.handle(message(cdol), null, null);
            fail("sent without an APDU builder");
        } catch (RuntimeException expected) {
            assertEquals("Failed to get ApduCommandBuilder", expected.getMessage());
        }
        CommandBuilderRegistry.INSTANCE.builders.put(Instruction.GENERATE_AC,
                data -> new SecureCommand((byte) 0x80, data.get(0xDF8107).getData().toBytes()));
        try {
            generateAc.handle(message(cdol), null, null);
            fail("sent without a message builder");
        } catch (SecurityException expected) {
            assertTrue(events.isEmpty());
        }
        new CommandMessageBuilder(COMMAND);
        generateAc.handle(message(cdol), null, null);
        Message sent = (Message) events.get(0);
        assertEquals(COMMAND, sent.getType());
        assertEquals(READER, sent.getDestination());
        assertEquals(RESPONSE, sent.getSource());
        CommandApdu apdu = (CommandApdu) sent.getListener();
        assertArrayEquals(ByteCodec.parseHex("80AE80000600000000100000"), apdu.toByteArray());
    }
}
