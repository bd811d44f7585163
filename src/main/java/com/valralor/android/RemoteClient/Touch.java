package com.valralor.android.RemoteClient;

/**
 * One touch event aimed at a service, with its coordinates already scaled to the service's
 * screen. All fields are set once in the constructor and are only read afterwards.
 */
public class Touch {
     private Service service = null;
     private int action = -1;
     private int touchX = 0;
     private int touchY = 0;

     public Touch(Service service, int action, int touchX, int touchY) {
          this.service = service;
          this.action = action;
          this.touchX = touchX;
          this.touchY = touchY;
     }

     public Service getService() {
          return this.service;
     }

     public int getAction() {
          return this.action;
     }

     public int getTouchX() {
          return this.touchX;
     }

     public int getTouchY() {
          return this.touchY;
     }
}
