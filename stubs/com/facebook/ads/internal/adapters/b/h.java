package com.facebook.ads.internal.adapters.b;

/**
 * Stand-in for the ad SDK's service type adapters.b.h, which this code only passes on. The ad service is not rebuilt.
 */
public class h {}
