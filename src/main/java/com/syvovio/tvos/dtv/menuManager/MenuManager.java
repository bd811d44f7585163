package com.syvovio.tvos.dtv.menuManager;

import android.content.Context;

import com.syvovio.tvos.DTVM;
import com.syvovio.tvos.dtv.tvap.DtvChannelManager;
import com.syvovio.tvos.dtv.tvap.DtvScheduleManager;
import com.syvovio.tvos.dtv.tvap.basetype.DtvProgram;

import java.util.Date;
import java.util.List;

/**
 * The menus' access to the DTV middleware: its clock, its channels and channel change.
 */
public class MenuManager {

	private static final MenuManager INSTANCE = new MenuManager();

	public static MenuManager getInstance() {
		return INSTANCE;
	}

	/** The middleware's clock, the one the reservations use. */
	public Date getCurrentDate() {
		return DtvScheduleManager.getInstance().getCurrentDate();
	}

	/** All stored channels, TV and radio. */
	public List<DtvProgram> getChannelListByAllchFlag() {
		return DtvChannelManager.getInstance().getChannelList();
	}

	public void changeChannelByProgramServiceIndex(int serviceIndex) {
		DtvChannelManager.getInstance().channelChangeByProgramServiceIndex(serviceIndex, false);
	}

	/** The channel playing, else the first stored one; null when no channel is stored. */
	public DtvProgram getCurrentChannel(Context context) {
		List<DtvProgram> channels = getChannelListByAllchFlag();
		int playing = DTVM.getInstance(context).getDTVCurrentChannel();
		for (DtvProgram p : channels) {
			if (p.getProgramServiceIndex() == playing) {
				return p;
			}
		}
		return channels.isEmpty() ? null : channels.get(0);
	}
}
