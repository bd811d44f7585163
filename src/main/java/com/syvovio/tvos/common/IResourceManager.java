package com.syvovio.tvos.common;

import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumResource;

/**
 * Who holds the player: a client requests a resource (ATV, DTV, media, net) and is told when
 * another client takes it.
 */
public interface IResourceManager {

	interface IResourceListener {
		void onResourceLose();
	}

	boolean requestResource(EnumResource eRes, String packageName);

	boolean releaseResource();

	int requestSpecResource(int type, int index);

	int releaseSpecResource(int type, int index);

	boolean registerResourceListener(IResourceListener listener);

	boolean unRegisterResourceListener(IResourceListener listener);

	ENUMPlayerScenes getCurrentPlayerScenes();
}
