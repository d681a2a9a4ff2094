package com.dalletia.rbiblequiz;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
