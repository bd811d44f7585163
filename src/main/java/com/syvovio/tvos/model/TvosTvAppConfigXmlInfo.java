/*
 * Holds one TV application entry, with its names, its key codes and its flags. It has no
 * constructor of its own, so strings and enums start as null, ints as zero and flags as false
 * until someone sets them.
 */
package com.syvovio.tvos.model;

/**
 * One TV application entry of tvosConfig.xml, with whether it is installed.
 */
public class TvosTvAppConfigXmlInfo {
	public String strTvAppName;
	public String strMainActivity;
	public String strService;
	public String strPackageName;
	public EnumInputSource eInputSource;
	public ENUMPlayerScenes ePlayerSense;
	public int iKeyCode1;
	public int iKeyCode2;
	public int iKeyCode3;
	public int iKeyCode4;
	public boolean bStartByActivity;
	public boolean bServicePermanent;
	public boolean bPlugInChkByActivity;
	public boolean bUnResetInSetting;
	public boolean bUnResetInFactory;
	public boolean bAppInstalled;
}
