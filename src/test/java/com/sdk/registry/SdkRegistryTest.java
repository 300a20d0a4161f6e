package com.sdk.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.s.dm.Job;
import com.s.dm.JobSource;
import com.sdk.component.Component;
import com.sdk.task.TrackingJobSource;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.junit.Test;

public class SdkRegistryTest {

  private final List<String> log = new ArrayList<>();

  private Component component(String name) {
    return () -> log.add("init " + name);
  }

  /** Components are kept in registration order, each initialised once registered, and found by a rule. */
  @Test
  public void registersInitialisesAndFindsComponents() {
    SdkRegistry registry = new SdkRegistry();
    Component reader = component("reader");
    Component kernel = component("kernel");
    registry.register(reader, kernel, reader);

    assertEquals(List.of("init reader", "init kernel", "init reader"), log);
    assertSame(kernel, registry.find(c -> c != reader));
    registry.clear();
    assertNull(registry.find(c -> true));
  }

  /** Releasing the job source cancels through the factory and every job it handed out. */
  @Test
  public void releaseCancelsTheFactoryAndEveryTrackedJob() {
    JobSource factory = new JobSource() {
      @Override
      public void release() {
        log.add("factory released");
      }

      @Override
      public <R> Job<R> getJob(long timeout) {
        return new Job<R>() {
          @Override
          public void execute(Function0<? extends R> block, Function1<? super R, Unit> onSuccess,
              Function1<? super Throwable, Unit> onError) {
          }

          @Override
          public void cancel() {
            log.add("job " + timeout + " cancelled");
          }
        };
      }
    };
    JobSource source = TrackingJobSource.Companion.create(factory);
    source.getJob(100);
    source.getJob(200);

    source.release();
    source.release();

    assertEquals(List.of("factory released", "job 100 cancelled", "job 200 cancelled", "factory released"), log);
  }
}
