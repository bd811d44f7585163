package com.syvovio.tvos.common;

import com.syvovio.tvos.impl.ImplProxy;
import com.syvovio.tvos.impl.PlayerImpl;
import com.syvovio.tvos.service.ITVService;

/**
 * This class provides access to the TV player implementation.
 * 
 */
public final class TVPlayerImplProxy extends ImplProxy {
	
	/**
	 * Hands this proxy and the service to the shared static helper in ImplProxy.
	 */
	@Override
	protected PlayerImpl getPlayerImplInstance(ITVService TVService) {
		return ImplProxy.getPlayerImplInstance(this, TVService);
	}
}
