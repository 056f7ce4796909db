package com.welnotor.notemania;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
