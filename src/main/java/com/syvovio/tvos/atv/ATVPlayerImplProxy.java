package com.syvovio.tvos.atv;

import com.syvovio.tvos.impl.ImplProxy;
import com.syvovio.tvos.impl.PlayerImpl;
import com.syvovio.tvos.service.ITVService;

/**
 * This class provides access to the ATV player implementation.
 */
public final class ATVPlayerImplProxy extends ImplProxy {

	/**
	 * Hands this proxy and the service to the shared static helper in ImplProxy.
	 */
	@Override
	public PlayerImpl getPlayerImplInstance(ITVService tvService) {
		return ImplProxy.getPlayerImplInstance(this, tvService);
	}
}
