package com.syvovio.tvos.model;

/**
 * One analogue channel record as ATVChannelManager reads and writes it (ATV CHANNEL_INFO).
 */
public class ATVChannelInfo {
	public int miChannelIndex;
	public int miFreqz;
	public ChOsType.EnumColorSystem meColorSystem;
	public ChOsType.EnumSoundSystem meSoundSystem;
	public int miMtsSel;
	public int miVolComp;
	public boolean mbFavorite;
	public boolean mbLock;
	public boolean mbSkip;
	public boolean mbAFT;

	public ATVChannelInfo() {
		meColorSystem = ChOsType.EnumColorSystem.COLOR_SYSTEM_AUTO;
		meSoundSystem = ChOsType.EnumSoundSystem.SOUND_SYSTEM_AUTO;
	}
}
