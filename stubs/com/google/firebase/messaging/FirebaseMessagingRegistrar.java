package com.google.firebase.messaging;

import com.google.firebase.components.ComponentContainer;

/**
 * Stand-in for the messaging library's component registrar, whose factory method the app's
 * ReportFactory.create hands on to. There is no messaging service here, so it provides none.
 */
public final class FirebaseMessagingRegistrar {

    public static Object a(ComponentContainer container) {
        return null;
    }
}
