package com.facebook.ads.internal.s;

/**
 * Stand-in for the ad SDK's service type s.c, which this code only passes on. The ad service is not rebuilt.
 */
public class c {}
