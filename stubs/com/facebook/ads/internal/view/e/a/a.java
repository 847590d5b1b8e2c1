package com.facebook.ads.internal.view.e.a;

/**
 * Stand-in for the ad SDK's service type view.e.a.a, which this code only passes on. The ad service is not rebuilt.
 */
public class a {}
