package com.s.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.s.dm.Job;
import com.s.dm.JobSource;
import com.sdk.errors.RequestException;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Timed requests run their block off the main thread after the delay and report on the main thread.
@RunWith(RobolectricTestRunner.class)
public class CoroutineRequestFactoryTest {

    private final List<Object> results = new CopyOnWriteArrayList<>();
    private final List<Throwable> errors = new CopyOnWriteArrayList<>();

    private <R> void run(Job<R> job, kotlin.jvm.functions.Function0<R> block) {
        job.execute(block, r -> {
            results.add(r);
            return Unit.INSTANCE;
        }, e -> {
            errors.add(e);
            return Unit.INSTANCE;
        });
    }

    private static void runMainUntil(BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void runsTheBlockAfterItsDelayAndReportsTheResult() throws Exception {
        JobSource source = new CoroutineRequestFactory();
        long start = System.currentTimeMillis();
        run(source.<String>getJob(100), () -> Thread.currentThread() == Looper.getMainLooper().getThread() ? "main" : "worker");
        runMainUntil(() -> !results.isEmpty(), 5000);
        assertEquals("worker", results.get(0));
        assertTrue(System.currentTimeMillis() - start >= 100);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void aFailingBlockIsReportedOnceAsItselfAndALaterFailureWrapped() throws Exception {
        JobSource source = new CoroutineRequestFactory();
        IllegalStateException thrown = new IllegalStateException("card gone");
        run(source.<String>getJob(0), () -> {
            throw thrown;
        });
        Job<String> second = source.getJob(0);
        second.execute(() -> "x", r -> {
            throw new IllegalArgumentException("listener failed");
        }, e -> {
            errors.add(e);
            return Unit.INSTANCE;
        });
        runMainUntil(() -> errors.size() >= 2, 5000);
        runMainUntil(() -> false, 100);
        assertEquals(2, errors.size());
        // The two requests run at once, so either may report first.
        Throwable wrapped = errors.get(errors.get(0) == thrown ? 1 : 0);
        assertTrue(errors.contains(thrown));
        assertTrue(wrapped instanceof RequestException);
        assertTrue(wrapped.getCause() instanceof IllegalArgumentException);
        assertTrue(results.isEmpty());
    }

    @Test
    public void releaseCancelsWaitingRequestsAndLaterOnesStillRun() throws Exception {
        JobSource source = new CoroutineRequestFactory();
        run(source.<String>getJob(200), () -> "cancelled");
        runMainUntil(() -> false, 50);
        source.release();
        run(source.<String>getJob(0), () -> "after release");
        runMainUntil(() -> false, 400);
        assertEquals(1, results.size());
        assertEquals("after release", results.get(0));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void cancelStopsTheRequestBeforeItsBlockRuns() throws Exception {
        JobSource source = new CoroutineRequestFactory();
        Job<String> job = source.getJob(200);
        run(job, () -> "ran");
        // Another request of the same factory is not cancelled with it.
        run(source.<String>getJob(100), () -> "other");
        runMainUntil(() -> false, 50);
        job.cancel();
        runMainUntil(() -> false, 400);
        assertEquals(List.of("other"), results);
        assertTrue(errors.isEmpty());
    }
}
