package com.syvovio.tvos.impl;

import com.syvovio.tvos.service.ITVService;

public class ImplProxy {

    /**
     * Exposes PlayerImpl.getInstance to this package and subclasses only.
     */
    protected static PlayerImpl getPlayerImplInstance(Object context, ITVService service) {
        return PlayerImpl.getInstance(context, service);
    }
}
