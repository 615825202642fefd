package com.evnotro;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
