package com.s.readrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.apdu.CommandApdu;
import com.s.apdu.Instruction;
import com.s.core.Services;
import com.s.dataobjects.DataObjects;
import com.s.dataobjects.ReadRecordProgress;
import com.s.dx.ByteCodec;
import com.s.eu.SecureCommand;
import com.s.gt.DispatchMode;
import com.s.kernel.KernelConfiguration;
import com.s.kernel.KernelData;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.model.Identifier;
import com.s.process.ProcessMessageBuilder;
import com.s.stepconfig.StepEvents;
import com.s.stepconfig.StepMessageBuilder;
import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.command.CommandMessageBuilder;
import com.zaldanix.payload.StatusPayload;
import com.zaldanix.registry.CommandBuilderRegistry;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The read record step reads each record the AFL lists from the card into the card's data. */
@RunWith(RobolectricTestRunner.class)
public class ReadRecordStepTest {

    private final KernelData data = new KernelData();
    private final List<Message> sent = new ArrayList<>();

    /** An implementation whose methods each give an identifier of their own. */
    private static <T> T identifiers(Class<T> type) {
        Map<String, Identifier> ids = new HashMap<>();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) ->
                ids.computeIfAbsent(method.getName(), name -> new Identifier(Identifier.nextId(), name))));
    }

    private static Message message(Identifier type, Object payload) {
        MessageBuilder builder = new MessageBuilder();
        builder.type = type;
        builder.listener = payload;
        return builder.build();
    }

    @Test
    public void readsTheRecordsOfTheAfl() {
        Services services = (Services) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Services.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("data")) {
                        return data;
                    }
                    if (method.getName().equals("send")) {
                        sent.add((Message) args[0]);
                    }
                    return null;
                });
        KernelConfiguration kernel = identifiers(KernelConfiguration.class);
        StepEvents events = identifiers(StepEvents.class);
        // Registers what the kernel engine would: its message builders and the READ RECORD command
        // (SFI, record).
        ApduResponse2.cache = new HashMap<>();
        new CommandMessageBuilder(kernel.commandCode());
        new ProcessMessageBuilder(kernel.kernelId());
        CommandBuilderRegistry.INSTANCE.builders.put(Instruction.READ_RECORD, objects -> new SecureCommand(
                objects.get(0xFF00001A).getData().toBytes()[0], objects.get(0xFF000019).getData().toBytes()[0]));
        // The AFL: SFI 1, records 1 and 2, none of them for offline data authentication.
        data.terminalData().put(DataObjects.create(0xFF00000D, ByteCodec.parseHex("08010200")));
        data.terminalData().put(DataObjects.create(0x9F33, ByteCodec.parseHex("E0F8C8")));
        data.terminalData().put(DataObjects.create(0x95, ByteCodec.parseHex("0000000000")));
        data.terminalData().put(DataObjects.create(0xFF000015, new byte[0]));
        data.configData().put(DataObjects.create(0xDF811B, ByteCodec.parseHex("00")));
        data.cardData().put(DataObjects.create(0x82, ByteCodec.parseHex("1980")));
        ReadRecordStep step = new ReadRecordStep(services, kernel, events,
                new StepMessageBuilder(kernel.finalState()) { }, DispatchMode.SYNC);

        step.dispatch(message(events.startEvent(), null));
        step.dispatch(message(events.responseEvent(), ByteCodec.parseHex("700A5A0854133300890104349000")));
        step.dispatch(message(events.responseEvent(), ByteCodec.parseHex("70065F24032612319000")));

        assertEquals(3, sent.size());
        assertEquals("00B2010C00", ByteCodec.toHexString(((CommandApdu) sent.get(0).getListener()).toByteArray()).toUpperCase());
        assertEquals("00B2020C00", ByteCodec.toHexString(((CommandApdu) sent.get(1).getListener()).toByteArray()).toUpperCase());
        assertTrue(((StatusPayload) sent.get(2).getListener()).accepted);
        assertEquals("5413330089010434", data.cardData().get(0x5A).getData().toHex().toUpperCase());
        assertEquals("261231", data.cardData().get(0x5F24).getData().toHex());
    }

    @Test(timeout = 10000)
    public void anAflMayEndAtRecord127() {
        ReadRecordProgress afl = (ReadRecordProgress) DataObjects.create(0xFF00000D, ByteCodec.parseHex("087F7F00"));
        assertEquals(127, afl.nextRecord().recordNumber());
        assertNull(afl.nextRecord());
    }
}
