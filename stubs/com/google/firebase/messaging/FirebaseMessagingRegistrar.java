package com.google.firebase.messaging;

import components.Container;

/**
 * Stand-in for the messaging registrar's component factory that ReportFactory.create calls
 * (written from that call only). There is no messaging service here, so it creates nothing.
 */
public final class FirebaseMessagingRegistrar {
    public static Object a(Container container) {
        return null;
    }
}
