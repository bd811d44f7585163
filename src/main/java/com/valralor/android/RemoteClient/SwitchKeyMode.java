/*
 * A Key that also carries a mode value such as HIDEMOUSE or SHOWMOUSE, which sendSwitchKeyVaule
 * sends as the fourth frame byte.
 */
package com.valralor.android.RemoteClient;

public class SwitchKeyMode extends Key{
	public static final int HIDEMOUSE = 0;
	public static final int SHOWMOUSE = 1;
	private int keymode = -1;
	
	public SwitchKeyMode(Service s, int action, int keyCode, int keymode){
		super(s, action, keyCode);
		this.keymode = keymode;
	}

	public int getKeymode() {
		return keymode;
	}
	

}
