package com.facebook.ads.internal.w.b;

/**
 * Stand-in for the ad SDK's service type w.b.w, which this code only passes on. The ad service is not rebuilt.
 */
public class w {}
