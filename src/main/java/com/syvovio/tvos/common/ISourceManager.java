/*
 * Lookups of the source list and of the current or last source declare SourceNotFoundException.
 * The PIP and POP list queries declare SourcePipNotSupException. Enabling PIP or POP reports its
 * outcome as an EnumPipReturn value rather than through an exception.
 */
package com.syvovio.tvos.common;

import com.syvovio.tvos.common.exception.SourceNotFoundException;
import com.syvovio.tvos.common.exception.SourcePipNotSupException;
import com.syvovio.tvos.common.exception.TVCommonException;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumPipMode;
import com.syvovio.tvos.model.EnumPipReturn;
import com.syvovio.tvos.model.VideoWindowInfo;

import java.util.List;

/**
 * Input sources: the list, the current one, switching, names, plug detection and PIP/POP.
 */
public interface ISourceManager {

	List<EnumInputSource> getInputSourceList() throws SourceNotFoundException;

	/**
	 * Each overload takes an EnumPipInputSource, as does returnLastInputSource.
	 */
	EnumInputSource getCurInputSource(ChOsType.EnumPipInputSource iIsSub) throws SourceNotFoundException;

	EnumInputSource getCurInputSource(ChOsType.EnumPipInputSource iIsSub, boolean flag) throws SourceNotFoundException;

	boolean selectInputSource(EnumInputSource eSource) throws SourceNotFoundException;

	/**
	 * Adds a channel number and a bBGPlay flag to the plain overload.
	 */
	boolean selectInputSource(EnumInputSource eSource, int iChannelNum, boolean bBGPlay) throws SourceNotFoundException;

	/**
	 * Takes a source and channel like selectInputSource but declares no checked exception.
	 */
	boolean startInputSource(EnumInputSource eSource, int iChannelNum);

	boolean returnLastInputSource(ChOsType.EnumPipInputSource iIsSub) throws SourceNotFoundException;

	EnumInputSource getPowerOnInputSource();

	List<String> getSourceNames();

	int getSourceNameIndex(EnumInputSource eSource);

	boolean setSourceNameIndex(EnumInputSource eSource, int iSubSourceNum);

	int getSourceWatchedTimes(EnumInputSource eSource);

	void setSourceWatchedTimes(EnumInputSource eSource, int iTimes);

	boolean getSmartSourceOnOff();

	void setSmartSourceOnOff(boolean bOnOff);

	String getCurrSourceName();

	boolean isSourcePlugOn(EnumInputSource eSource);

	boolean isSourcePlugEnable();

	/**
	 * Detection is switched by this pair and read back by isSourcePlugEnable; isSourcePlugOn asks
	 * about one source.
	 */
	void enableSourcePlugDetect();

	void disableSourcePlugDetect();

	/**
	 * Both list queries take the last main source and may throw SourcePipNotSupException.
	 */
	List<EnumInputSource> getPipSupportedSourceList(EnumInputSource eMainLast) throws SourcePipNotSupException;

	List<EnumInputSource> getPopSupportedSourceList(EnumInputSource eMainLast) throws SourcePipNotSupException;

	/**
	 * Only PIP takes a VideoWindowInfo for the sub window; enablePop places it without one.
	 */
	EnumPipReturn enablePip(EnumInputSource eMainLast, EnumInputSource eSub, VideoWindowInfo subWindowInfo);

	EnumPipReturn enablePop(EnumInputSource eMainLast, EnumInputSource eSub);

	void disablePipPopMode();

	EnumPipMode getCurPipMode();

	ChOsType.EnumScalerWindow getPipDisplayFocusWindow();

	boolean setPipDisplayFocusWindow(ChOsType.EnumScalerWindow enumScalerWindow);

	VideoWindowInfo getPipSubWindow();

	/**
	 * The only setter here that declares TVCommonException; getPipSubWindow returns the same
	 * VideoWindowInfo type.
	 */
	boolean setPipSubWindow(VideoWindowInfo subWindowInfo) throws TVCommonException;
}
