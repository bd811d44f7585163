/*
 * Final proxy that answers getPlayerImplInstance the same way, by passing itself and the service
 * to ImplProxy's helper.
 */
package com.syvovio.tvos.common;

import com.syvovio.tvos.impl.ImplProxy;
import com.syvovio.tvos.impl.PlayerImpl;
import com.syvovio.tvos.service.ITVService;

public final class SourceManagerImplProxy extends ImplProxy {
	@Override
	protected PlayerImpl getPlayerImplInstance(ITVService tv) {
		return getPlayerImplInstance(this, tv);
	}
}
