package com.sdk.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.s.dx.ByteCodec;
import com.s.ep.ByteBuffer2;
import com.s.gt.DispatchMode;
import com.s.gt.MessageRouter;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.model.Identifier;
import com.sdk.api.CryptoOperations;
import com.sdk.args.BufferArg;
import com.sdk.crypto.ReaderFactory;
import com.sdk.dol.ContactlessFactory;
import com.sdk.dol.DolCommands;
import com.sdk.session.Session;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The crypto and DOL machines on the message bus answer the requests a caller sends them. */
@RunWith(RobolectricTestRunner.class)
public class ServiceMachinesTest {

    private final MessageRouter bus = new MessageRouter(null);
    private final Identifier caller = new Identifier(Identifier.nextId(), "KERNEL");
    private final Identifier cryptoFlow = new Identifier(Identifier.nextId(), "CRYPTO");
    private final Identifier cryptoEntry = new Identifier(Identifier.nextId(), "CRYPTO_ENTRY");
    private final Identifier dolFlow = new Identifier(Identifier.nextId(), "DOL");
    private final Identifier dolEntry = new Identifier(Identifier.nextId(), "DOL_ENTRY");

    private final Session session = new Session() {
        @Override
        public Identifier cryptoFlowId() {
            return cryptoFlow;
        }

        @Override
        public Identifier cryptoEntryState() {
            return cryptoEntry;
        }

        @Override
        public Identifier dolFlowId() {
            return dolFlow;
        }

        @Override
        public Identifier dolEntryState() {
            return dolEntry;
        }
    };

    /** The command a machine's builder makes, as the caller sends it. */
    private Message fromCaller(Message command) {
        MessageBuilder builder = new MessageBuilder();
        builder.type = command.getType();
        builder.source = caller;
        builder.destination = command.getDestination();
        builder.listener = command.getListener();
        return builder.build();
    }

    private static byte[] answered(Message answer) {
        return ((BufferArg) answer.getListener()).buffer.toBytes();
    }

    @Test(timeout = 10000)
    public void cryptoMachineAnswersSha1AndRandomNumberRequests() throws Exception {
        ReaderFactory crypto = new ReaderFactory(bus, session, null, DispatchMode.SYNC);
        CryptoOperations commands = (CryptoOperations) crypto.createCommands();
        byte[] data = "abc".getBytes(StandardCharsets.US_ASCII);

        Message digest = bus.awaitResult(fromCaller(commands.calculateSha1(crypto.flowId(), data, 0, data.length)));
        Message random = bus.awaitResult(fromCaller(commands.generateRandomNumber(crypto.flowId(), 4)));

        assertEquals(caller, digest.getDestination());
        assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", ByteCodec.toHexString(answered(digest)).toUpperCase());
        assertEquals(4, answered(random).length);
    }

    @Test(timeout = 10000)
    public void dolMachineAnswersItsCallerOnce() throws Exception {
        List<Integer> asked = new ArrayList<>();
        ContactlessFactory dol = new ContactlessFactory(bus, session, id -> {
            asked.add(id);
            return new byte[] {0x12, 0x34};
        }, DispatchMode.SYNC);
        Message request = ((DolCommands) dol.createCommands()).map(dolFlow, ByteBuffer2.wrap(new byte[] {0x01}));

        Message answer = bus.awaitResult(fromCaller(request));

        assertEquals(caller, answer.getDestination());
        assertArrayEquals(new byte[] {0x12, 0x34}, answered(answer));
        assertEquals(1, asked.size());
    }
}
