package com.s.fo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.s.dx.ByteCodec;
import com.s.gi.ReaderProfile;
import com.s.kernel.KernelData;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.model.Identifier;
import com.s.state.DefaultStateMachine;
import com.s.state.StateRouter;
import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.command.ApplicationMessageBuilder;
import com.zaldanix.command.StartSessionCommandBuilder;
import com.zaldanix.config.RouteConfig;
import com.zaldanix.dispatch.Dispatcher;
import com.zaldanix.flow.MessageTemplate;
import com.zaldanix.model.TerminalRegistry;
import com.zaldanix.payload.RawDataPayload;
import com.zaldanix.payload.StatusPayload;
import com.zaldanix.reader.ReaderContext;
import com.zaldanix.resolve.ResolveMessageBuilder;
import com.zaldanix.state.ChannelState;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class ChannelHandlersTest {

    private static Identifier id(int n, String name) {
        return new Identifier(n, name);
    }

    private final Identifier channel = id(1, "channel"), reader = id(2, "reader");
    private final Identifier idle = id(10, "idle"), active = id(11, "active"), done = id(12, "done");
    private final Identifier start = id(20, "start"), result = id(21, "result"), pending = id(22, "pending"),
            read = id(23, "read");
    private final Identifier applicationRoute = id(30, "application"), templateRoute = id(31, "template"),
            operationRoute = id(32, "operation"), resolveRoute = id(33, "resolve"), sessionRoute = id(34, "session");

    private final List<Message> sent = new ArrayList<>();
    private KernelData data;
    private ChannelState state;
    private DefaultStateMachine machine;

    private void buildChannel() {
        ApduResponse2.cache = new HashMap<>();
        new ApplicationMessageBuilder(applicationRoute, channel);
        new MessageTemplate(templateRoute, templateRoute, channel);
        new ResolveMessageBuilder(resolveRoute, channel);
        new StartSessionCommandBuilder(sessionRoute, channel);
        data = new KernelData();
        data.transactionFlow.initialize();
        ReaderContext context = new ReaderContext(data);
        Dispatcher dispatcher = (Dispatcher) Proxy.newProxyInstance(Dispatcher.class.getClassLoader(),
                new Class<?>[] {Dispatcher.class}, (proxy, method, args) -> {
                    if (method.getName().equals("send")) {
                        sent.add((Message) args[0]);
                    }
                    return method.getName().equals("getContext") ? context : null;
                });
        RouteConfig routes = new RouteConfig(reader, applicationRoute, templateRoute, operationRoute, resolveRoute,
                sessionRoute);
        state = new ChannelState(routes, new ChannelState.ChannelStates(idle, active, done),
                new ChannelState.ChannelSession(id(40, "session 1")));
        machine = new DefaultStateMachine(state, id(50, "reader channel"));
        machine.start(new StateRouter(idle)
                .register(start, new StartSessionHandler(dispatcher, routes))
                .register(result, new ResultHandler(dispatcher, routes))
                .register(pending, new MarkPendingHandler()));
        machine.addState(new StateRouter(active)
                .register(read, new ContactlessSdkHandler(dispatcher))
                .register(result, new ResultHandler(dispatcher, routes)));
        machine.allowBidirectional(idle, active);
        machine.allowTransition(idle, idle);
    }

    private void receive(Identifier type, Object payload) {
        MessageBuilder builder = new MessageBuilder();
        builder.type = type;
        builder.source = reader;
        builder.destination = channel;
        builder.listener = payload;
        machine.handleMessage(builder.build());
    }

    @Test
    public void channelStartsASessionAndPassesTheReadDataOn() {
        buildChannel();
        TerminalRegistry profile = new TerminalRegistry();
        profile.put(0x9F02, ByteCodec.parseHex("000000001000"));
        receive(start, new ReaderProfile(profile));
        assertEquals(sessionRoute, sent.get(0).getType());
        assertEquals(reader, sent.get(0).getDestination());
        assertEquals(id(40, "session 1"), sent.get(0).getListener());

        receive(result, new StatusPayload(null, true));
        Message template = sent.get(1);
        assertEquals(templateRoute, template.getType());
        assertSame(profile, ((ReaderProfile) template.getListener()).tlvs);
        assertEquals(active, machine.getActiveState().stateId);

        receive(read, new RawDataPayload(ByteCodec.parseHex("5A0847617390010100109F07020080")));
        assertNotNull(data.getPrimaryStore().findByKey(0x5A));
        assertEquals("0080", ByteCodec.toHexString(data.getPrimaryStore().findByKey(0x9F07).getData().toBytes()));
        assertEquals(resolveRoute, sent.get(2).getType());
        assertEquals(templateRoute, sent.get(2).getDestination());
    }

    @Test
    public void pendingChannelEndsTheApplicationOnTheNextResult() {
        buildChannel();
        receive(pending, null);
        assertTrue(state.pending);
        receive(result, new StatusPayload(null, true));
        Message end = sent.get(0);
        assertEquals(applicationRoute, end.getType());
        TerminalRegistry outcome = ((ReaderProfile) end.getListener()).tlvs;
        // Outcome Parameter Set: END APPLICATION.
        assertEquals(0x40, outcome.get(0xDF8129).getData().toBytes()[0] & 0xF0);
        assertEquals(idle, machine.getActiveState().stateId);
        assertEquals(false, state.pending);

        // A refused status leaves the channel idle and sends nothing.
        receive(result, new StatusPayload(null, false));
        assertEquals(1, sent.size());
    }
}
