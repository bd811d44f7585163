package com.syvovio.tvos.model;

/**
 * What the player is showing. Same order as EnumResource: the native scene request and
 * TVOSConfig map the two one to one, and the ordinal is sent to the chip (SET_SCENES) and to
 * clients.
 */
public enum ENUMPlayerScenes {
	EN_PLAYER_SCENES_ATV,
	EN_PLAYER_SCENES_DTV,
	EN_PLAYER_SCENES_MMP,
	EN_PLAYER_SCENES_NET,
	EN_PLAYER_SCENES_OTHER
}
