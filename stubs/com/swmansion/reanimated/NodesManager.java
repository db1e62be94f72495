// Stand-in for Reanimated's NodesManager: only a parameter type here.
package com.swmansion.reanimated;

public class NodesManager {
}
