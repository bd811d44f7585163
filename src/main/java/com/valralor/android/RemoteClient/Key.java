/*
 * Pairs a target Service with an action and a key code, all set once in the constructor and read
 * back through getters; neither number is validated here.
 */
package com.valralor.android.RemoteClient;

public class Key {
     private Service service = null;
     private int action = -1;
     private int keyCode = -1;

     public Key(Service service, int action, int keyCode) {
          this.service = service;
          this.action = action;
          this.keyCode = keyCode;
     }

     public Service getService() {
          return this.service;
     }

     public int getAction() {
          return this.action;
     }

     public int getKeyCode() {
          return this.keyCode;
     }
}
