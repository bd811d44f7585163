package com.syvovio.tvos.dtv;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
