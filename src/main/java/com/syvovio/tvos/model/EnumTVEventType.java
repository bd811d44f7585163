package com.syvovio.tvos.model;

/**
 * Unlike the other model enums here, this one does not implement Parcelable and has no CREATOR, so
 * it cannot go through writeParcelable. Ordinals run from 0 for TV_EV_SCAN_FREQ_CHG to 28 for
 * TV_EV_SLEEP; any numeric use depends on this order.
 */
public enum EnumTVEventType {
	TV_EV_SCAN_FREQ_CHG, // event for notifying channel scan thread to change to a new frequency
	TV_EV_SCAN_CHANNEL_SAVE, // event for channel scan to save new channel
	TV_EV_SCAN_COMPLETED, // event for TV channel scan completed
	TV_EV_SCAN_STOPPED, // event for TV Channel scan stopped
	TV_EV_SCAN_ERROR, // event for TV scan error
	TV_EV_PLAY_SIG_LOCK, // event for TV signal locked
	TV_EV_PLAY_SIG_LOST, // event for TV signal lost
	TV_EV_PLAY_SIG_UNSUP, // event for TV signal unsupported
	TV_EV_PLAY_SIG_BLOCK, // event for file source FHD signal block out
	TV_EV_PLAY_CHINFO_CHG, // event for new channel information updated, include audio/video/closed caption/teletext
	TV_EV_PLAY_SOURCE_PLUG, // event for notifying TV player device plugged
	TV_EV_CAPTURE_LOGO, // event for capture logo
	TV_EV_PC_AUTO_TUNE, // event for PC auto tune
	TV_EV_3D_DETECT, // event for detecting input 3D Format
	TV_EV_RESOURCE_LOST, // event for notifying app the resource is losted
	TV_EV_SYSTEM_KEY, // event for getting system key pressed
	TV_EV_UPDATE_ALARM, // event for notifying that the time is set
	TV_EV_WAKE_LOCK, // event for wake lock, parameter is lock name
	TV_EV_DTV_STATUS, // event for DTV status
	TV_EV_RELEASE_DTV, // event for releasing DTV module
	TV_EV_DEBUG_LEVEL, // event for debug level callback
	TV_EV_UART_DATA, // uart for getting data callback
	TV_EV_CLIENT_DIED, // event for binder death callback
	TV_EV_ENTER_SCREENSAVER, // for screen saver
	TV_EV_UNMUTE, // for unmute
	TV_EV_TTX_DATA, // event for getting notified teletext data is received
	TV_EV_NICAM_DATA, // event for getting notified NICAM data is received
	TV_EV_SHUTDOWN, // event for getting notified shutdown
	TV_EV_SLEEP		// event for getting notified sleep
}
