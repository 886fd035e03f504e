package com.cyviren.perfecttools.jyzj;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
