package com.sdk.combination;

import com.sdk.emv.DirectoryEntry;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Comparator for sorting directory entries based on application priority indicators.
 * Entries without a priority value sort as 15.
 */
public final class DirectoryEntryComparator<T> implements Comparator<T> {

  /**
   * Compares the first priority byte as a signed byte, and a null value counts as 15. So 0x01
   * sorts before an absent priority, and bytes 0x80 and above sort first as negatives.
   */
  @Override
  public int compare(T t1, T t2) {
    DirectoryEntry entry1 = (DirectoryEntry) t1;
    DirectoryEntry entry2 = (DirectoryEntry) t2;

    byte[] priorityValue1 = entry1.getCardApplication().getApplicationPriority().getContent();
    byte priorityByte1 = priorityValue1 != null ? priorityValue1[0] : (byte) 15;

    byte[] priorityValue2 = entry2.getCardApplication().getApplicationPriority().getContent();
    byte priorityByte2 = priorityValue2 != null ? priorityValue2[0] : (byte) 15;

    return ComparisonsKt.compareValues(priorityByte1, priorityByte2);
  }
}
