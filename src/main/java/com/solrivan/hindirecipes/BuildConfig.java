package com.solrivan.hindirecipes;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
