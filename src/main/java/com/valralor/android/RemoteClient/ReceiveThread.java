/*
 * Runs the background receive loop for the RemoteClient connection as a single, lazily created
 * thread that starts itself the first time getInstance runs. While the client reports a
 * connection, the loop reads one packet per pass and reports results to the Handler installed by
 * set. While disconnected, it checks again every 500 ms. Messages raised before set is called are
 * dropped.
 */
package com.valralor.android.RemoteClient;

import android.os.Handler;
import android.os.Message;

public class ReceiveThread extends Thread {

     private Handler handler = null;
     private static ReceiveThread instance = null;
     
     private void notifyHandler(int what, int arg1, int arg2, Object obj) {
          // Locks on this, as set does, so the handler cannot be swapped while a message is being
          // sent.
          synchronized (this) {
               if(null != handler) {
                    Message msg = Message.obtain();
                    msg.what = what;
                    msg.arg1 = arg1;
                    msg.arg2 = arg2;
                    msg.obj = obj;
                    handler.sendMessage(msg);      //send data
               }
          }
     }
     
     public final static ReceiveThread getInstance() {
          if(null == instance) {
               instance = new ReceiveThread();
               instance.start();
          }
          return instance;
     }
     
     @Override
     public void run() {
          RemoteClient client = RemoteClient.getinstance();
          while(true) {
               if(client.getState()) {              
                    if(client.TcpReceiveData() == 1){
                         byte[] data = client.getIn_stream();
                         // Only a packet whose first byte is 6 is reported, as message what 5;
                         // other packets are read and ignored.
                         if(data != null && 6 == data[0]){
                              notifyHandler(5, 0, 0, 0);
                         }
                    } else {
                         // receive failed: drop the connection and tell the handler
                         client.Disconnect();
                         notifyHandler(SendThread.CMD_DISCONNECT, 0, 0, 0);
                    }

               } else {
                    try{
                         Thread.sleep(500);
                    } catch(InterruptedException e) {
                         // Restores the interrupt flag; the loop keeps running.
                         Thread.currentThread().interrupt();
                    }
               }
          }
     }
     
     public void set(Handler handler, SendThread sendThread) {
          synchronized (this) { this.handler = handler; }
     }
}
