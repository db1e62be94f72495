// Stand-in for React Native's UIManager (the host, not served): resolves the host's views by tag.
package com.facebook.react.bridge;

import android.view.View;

public interface UIManager {
    View resolveView(int reactTag);
}
