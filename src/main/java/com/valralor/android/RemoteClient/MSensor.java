/*
 * Bundles one sensor reading, its x, y and z floats and an accuracy integer, with the Service it
 * is meant for; the values are stored exactly as given, without range checks.
 */
package com.valralor.android.RemoteClient;

public class MSensor {
     private Service service = null;
     private float x = (float)0.0;
     private float y = (float)0.0;
     private float z = (float)0.0;
     private int accuracy = 0;

     public MSensor(Service service, float x, float y, float z, int accuracy) {
          this.service = service;
          this.x = x;
          this.y = y;
          this.z = z;
          this.accuracy = accuracy;
     }

     public Service getService() {
          return this.service;
     }

     public float getX() {
          return this.x;
     }

     public float getY() {
          return this.y;
     }

     public float getZ() {
          return this.z;
     }

     public int getAccuracy() {
          return this.accuracy;
     }
}
