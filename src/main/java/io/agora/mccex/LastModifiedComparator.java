package io.agora.mccex;

import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders files from the most recently modified to the oldest.
 */
public final class LastModifiedComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // Arguments are swapped so that newer timestamps sort first.
      return ComparisonsKt.compareValues(((File) second).lastModified(), ((File) first).lastModified());
   }
}
