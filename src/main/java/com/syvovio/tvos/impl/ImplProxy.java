package com.syvovio.tvos.impl;

import com.syvovio.tvos.service.ITVService;

public abstract class ImplProxy {

    /** Each proxy hands itself to the static helper below, which checks its class name. */
    protected abstract PlayerImpl getPlayerImplInstance(ITVService tvService);

    /**
     * Exposes PlayerImpl.getInstance to this package and subclasses only.
     */
    protected static PlayerImpl getPlayerImplInstance(Object context, ITVService service) {
        return PlayerImpl.getInstance(context, service);
    }
}
