package com.renrafen.mall.network;

public final class BuildConfig {
}
