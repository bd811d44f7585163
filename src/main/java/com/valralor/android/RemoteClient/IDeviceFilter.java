/*
 * Lets a caller obtain devices as an untyped ArrayList from one getter.
 */
package com.valralor.android.RemoteClient;

import java.util.ArrayList;

public interface IDeviceFilter {

     public ArrayList getDevicesList();
}
