package com.facebook.ads.internal.x;

/**
 * Stand-in for the ad SDK's service type x.a, which this code only passes on. The ad service is not rebuilt.
 */
public class a {}
