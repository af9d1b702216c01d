package com.google.android.gms.ads.mediation.customevent;

/**
 * Stand-in for the Mobile Ads custom-event adapter; nothing is called on it.
 */
public class CustomEventAdapter {
}
