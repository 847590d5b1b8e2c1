package com.facebook.ads.internal.h;

/**
 * Stand-in for the ad SDK's service type h.b, which this code only passes on. The ad service is not rebuilt.
 */
public class b {}
