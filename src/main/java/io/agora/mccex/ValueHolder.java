/*
 * Immutable holder for one MccExServiceImpl reference, set at construction.
 */
package io.agora.mccex;

public final class ValueHolder {
   public final MccExServiceImpl payload;

   public ValueHolder(MccExServiceImpl payload) {
      this.payload = payload;
   }
}
