package com.s.sdk;

import static org.junit.Assert.assertEquals;

import com.s.eq.CryptoProvider;
import com.s.eq.FailureDetails;
import com.s.eq.Processor;
import com.s.eq.Result;
import com.s.ex.TransactionError;
import com.s.options.KernelOptions;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Sdk builds a session from the host's parts; the session runs its transactions on the engine. */
public class SdkTest {

    @Test
    public void buildsASessionThatRunsATransaction() throws Exception {
        List<String> heard = new ArrayList<>();
        Processor processor = new Processor() {
            @Override
            public void onResult(Result result) {
                heard.add("result");
            }

            @Override
            public void onFailure(TransactionError error, FailureDetails detail) {
                heard.add(error.name());
            }

            @Override
            public void onFinish() {
                heard.add("finish");
            }
        };
        CryptoProvider crypto = (CryptoProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {CryptoProvider.class}, (proxy, method, args) -> null);

        com.s.eq.Sdk sdk = Sdk.create()
                .withTerminal(new DefaultTerminalSettings())
                .withKernelOptions(new KernelOptions() { })
                .withCryptoProvider(crypto)
                .withProcessor(processor)
                .withTlvNodes(Collections.singletonList(new TransactionProfile()))
                .build();
        sdk.getSession().start();

        // The engine behind the session is a stand-in: the transaction ends at once.
        assertEquals(List.of("PROCESSING_ERROR", "finish"), heard);
    }
}
