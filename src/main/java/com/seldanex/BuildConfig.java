package com.seldanex;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
