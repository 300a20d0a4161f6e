package com.s.ep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.s.dx.ByteCodec;
import com.s.error.ProtocolException;
import org.junit.Test;

public class DateUtilsTest {

  @Test
  public void comparesBcdDates() throws Exception {
    byte[] march5 = ByteCodec.parseHex("240305");
    byte[] leapDay = ByteCodec.parseHex("240229");
    assertEquals(1, DateUtils.compareDateBytes(march5, leapDay));
    assertEquals(-1, DateUtils.compareDateBytes(leapDay, march5));
    assertEquals(0, DateUtils.compareDateBytes(leapDay, leapDay.clone()));
  }

  @Test(expected = ProtocolException.class)
  public void refusesADayThatDoesNotExist() throws Exception {
    DateUtils.compareDateBytes(ByteCodec.parseHex("230229"), ByteCodec.parseHex("230301"));
  }

  @Test
  public void leapYearsFollowTheGregorianRule() {
    assertTrue(DateUtils.isLeapYear(2000));
    assertTrue(!DateUtils.isLeapYear(2100));
    assertTrue(!DateUtils.isValidDate(2024, 4, 31));
  }
}
