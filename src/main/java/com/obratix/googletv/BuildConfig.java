package com.obratix.googletv;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
