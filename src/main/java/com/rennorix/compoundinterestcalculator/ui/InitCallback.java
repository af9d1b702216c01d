/*
 * Receives the ads initialization notice and does nothing with it.
 */
package com.rennorix.compoundinterestcalculator.ui;

import callbacks.InitListener;

public final class InitCallback implements InitListener {

    @Override
    public final void onInitialized() {
    }
}
