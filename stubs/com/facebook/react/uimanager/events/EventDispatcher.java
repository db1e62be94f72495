// Stand-in for React Native's EventDispatcher: only the members TrackingHealthModule overrides,
// under the names it uses.
package com.facebook.react.uimanager.events;

import com.swmansion.reanimated.NodesManager;

import unnamed.DispatchListener;
import unnamed.DispatchedEvent;

public interface EventDispatcher {
    /** Dispatches an event to JS. */
    void dispatchEvent(DispatchedEvent event);

    /** Adds a listener for dispatched events. */
    void k(DispatchListener listener);

    void m();

    void unregisterEventEmitter(int uiManagerType);

    void e(NodesManager manager);
}
