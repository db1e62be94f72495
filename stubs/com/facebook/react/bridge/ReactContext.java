// Stand-in for React Native's ReactContext (the host, not served): a ContextWrapper over the app that
// also gives the host's UI manager.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

public class ReactContext extends ContextWrapper {
    /** The host's views by tag; null until the host has one. */
    public UIManager uiManager;

    public ReactContext(Context base) {
        super(base);
    }
}
