package com.rennolix.iptv.util;

/**
 * Build-variant constants. LOGO picks the customer variant (1 hides the app and settings entries
 * on a box, 3 lists only the launcher's own filtered apps, 7 has no "paid" package, 8 has no bill
 * entry; 0 is the plain variant). IPTV_TYPE 2 makes DVB the default live type on a box.
 */
public class IptvConfig {
	public static final int LOGO = 0;
	public static final int IPTV_TYPE = 1;
}
