/*
 * Adds a tag to a registry only when the registry lacks it, with an encoded value when one was
 * given and with no value otherwise. A static counter also hands out a cached random number and
 * draws a new one at a fixed interval.
 */
package com.s.gu;

import com.zaldanix.model.Terminal2;
import com.zaldanix.model.TerminalRegistry;
import com.s.ep.ByteBuffer2;

import java.util.Random;

public final class DefaultTagRule implements TagRule {
  public static int sequence;
  public static int randomSeed;
  private int tag;
  private ByteBuffer2 value;
  public DefaultTagRule(int tag, ByteBuffer2 value2) {
        super();
        this.tag = tag;
        value = value2;
    }

  /**
   * Leaves value null, so apply adds the tag without data.
   */
  public DefaultTagRule(int tag) {
        super();
        this.tag = tag;
    }

  /**
   * A null dataObject leaves tag 0 and value null.
   */
  public DefaultTagRule(Terminal2 dataObject) {
        super();
        if (dataObject != null) {
            tag = dataObject.getTag();
            value = dataObject.getData();
        }
    }

  @Override
  public final void apply(TerminalRegistry registry) {
        // An existing entry is never overwritten, whatever its value.
        if (!registry.has(tag)) {
            if (value != null) {
                registry.put(tag, value.encode());
            } else {
                registry.put(tag);
            }
        }
    }

  /**
   * Draws a new value only when the counter before incrementing is a multiple of 8809081. Call 1
   * (sequence 0) draws a value in [0, 63310986), calls 2 through 8809081 return that value, and
   * call 8809082 draws again.
   */
  public static int nextRandomId() {
        int i = sequence;
        int i2 = i % 8809081;
        sequence = i + 1;
        if (i2 != 0) {
            return randomSeed;
        }
        randomSeed = new Random().nextInt(63310986);
        return randomSeed;
    }
}
