/*
 * Holds a pair of Rotation values in two public, mutable fields.
 */
package com.google.android.exoplayer2.video.projection;

public final class RotationPair {
   public Rotation first;
   public Rotation second;

   public static final class Rotation {
      public int getCount() {
         throw null;
      }
   }
}
