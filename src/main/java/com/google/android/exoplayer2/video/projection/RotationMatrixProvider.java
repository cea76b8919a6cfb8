/*
 * Converts timestamped angle-axis orientation samples into 4x4 column-major transform matrices.
 * setRotation queues samples, and getTransform takes the newest one at or before a timestamp. It
 * converts that sample into the rotationMatrix scratch array and premultiplies it by a heading
 * correction fixed from the first sample converted.
 */
package com.google.android.exoplayer2.video.projection;

import android.opengl.Matrix;

import com.google.android.exoplayer2.util.TimedValueQueue;

public final class RotationMatrixProvider {
   private final float[] recenterMatrix = new float[16];
   private final float[] rotationMatrix = new float[16];
   private final TimedValueQueue<float[]> rotations = new TimedValueQueue<float[]>();
   private boolean recenterMatrixComputed;

   // Turns an angle-axis vector (length = angle in radians) into a rotation matrix.
   private static void setRotationFromAngleAxis(float[] matrix, float[] angleAxis) {
      float x = angleAxis[0];
      // The y and z components are negated, mirroring the axis in those two directions.
      float y = -angleAxis[1];
      float z = -angleAxis[2];
      float angle = Matrix.length(x, y, z);
      if(angle != 0.0F) {
         // setRotateM takes degrees and a unit axis; e.g. (0, 1.5708, 0) gives 90 degrees about
         // (0, -1, 0).
         Matrix.setRotateM(matrix, 0, (float)Math.toDegrees((double)angle), x / angle, y / angle, z / angle);
      } else {
         Matrix.setIdentityM(matrix, 0);
      }

   }

   // Rotation around the vertical axis that cancels the initial heading.
   private static void computeRecenterMatrix(float[] recenter, float[] rotation) {
      Matrix.setIdentityM(recenter, 0);
      float m8 = rotation[8];
      float m10 = rotation[10];
      // Normalizing elements 8 and 10 yields a cosine and sine; e.g. 0.6 and 0.8 give entries 0.8,
      // 0.6, -0.6, 0.8, a turn about y.
      float norm = (float)Math.sqrt((double)(m8 * m8 + m10 * m10));
      recenter[0] = rotation[10] / norm;
      recenter[2] = rotation[8] / norm;
      recenter[8] = -rotation[8] / norm;
      recenter[10] = rotation[10] / norm;
   }

   // Queues the angle-axis sample that takes effect at the given timestamp.
   public void setRotation(long timestamp, float[] angleAxis) {
      this.rotations.add(timestamp, angleAxis);
   }

   /**
    * Returns false, leaving matrix untouched, when no sample lies at or before timestamp.
    */
   public boolean getTransform(float[] matrix, long timestamp) {
      float[] rotation = this.rotations.pollFloor(timestamp);
      boolean result;
      if(rotation == null) {
         result = false;
      } else {
         setRotationFromAngleAxis(this.rotationMatrix, rotation);
         if(!this.recenterMatrixComputed) {
            computeRecenterMatrix(this.recenterMatrix, this.rotationMatrix);
            this.recenterMatrixComputed = true;
         }

         Matrix.multiplyMM(matrix, 0, this.recenterMatrix, 0, this.rotationMatrix, 0);
         result = true;
      }

      return result;
   }
}
