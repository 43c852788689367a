/*
 * Enumerates song kinds with integer codes 1 to 3 and, once at class load, builds a static map
 * from code to constant.
 */
package io.agora.mccex;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

public enum SongType {
   SONG(1),
   ACCOMPANY(2),
   ACCOMPANY_FRAGMENT(3);

   public static final SongTypeCompanion Companion = new SongTypeCompanion();
   static final Map<Integer, SongType> map;
   private final int type;

   static {
      SongType[] types = values();
      // mapCapacity sizes the map for three entries without rehashing, raised to at least 16.
      // LinkedHashMap keeps declaration order.
      int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(types.length), 16);
      Map<Integer, SongType> byType = new LinkedHashMap<>(capacity);

      for (SongType songType : types) {
         byType.put(songType.type, songType);
      }

      map = byType;
   }

   SongType(int type) {
      this.type = type;
   }

   public final int getType() {
      return this.type;
   }
}
