package com.stripe.jvmcore.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;

public class InterceptorsTest {

    private final List<Request> sent = new ArrayList<>();

    /** Answers every call itself, so nothing leaves the process. */
    private final Interceptor server = chain -> {
        sent.add(chain.request());
        return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("", null)).build();
    };

    @Test
    public void addsAccountHeaderAndGzipsBodies() throws Exception {
        long[] sizes = new long[2];
        OkHttpClient client = OkHttpRequestCompressionKt.enableRequestCompression(new OkHttpClient.Builder()
                .addInterceptor(new DefaultAccountIdHeaderInterceptor(() -> "acct_1")), (request, before, after) -> {
                    sizes[0] = before;
                    sizes[1] = after;
                }).addInterceptor(server).build();
        String text = "amount=100&currency=gbp&amount=100&currency=gbp";
        client.newCall(new Request.Builder().url("https://api.example/v1/x")
                .post(RequestBody.create(text, MediaType.get("application/x-www-form-urlencoded"))).build()).execute();

        Request request = sent.get(0);
        assertEquals("acct_1", request.header("Stripe-Account"));
        assertEquals("gzip", request.header("Content-Encoding"));
        Buffer body = new Buffer();
        request.body().writeTo(body);
        assertEquals(text, new String(new GZIPInputStream(body.inputStream()).readAllBytes()));
        assertEquals(text.length(), sizes[0]);

        // A blank account id adds no header; a GET has no body to compress.
        new OkHttpClient.Builder().addInterceptor(new DefaultAccountIdHeaderInterceptor(() -> " "))
                .addInterceptor(new GzipRequestBodyInterceptor((r, b, a) -> { })).addInterceptor(server).build()
                .newCall(new Request.Builder().url("https://api.example/v1/x").build()).execute();
        assertNull(sent.get(1).header("Stripe-Account"));
        assertNull(sent.get(1).header("Content-Encoding"));
    }
}
