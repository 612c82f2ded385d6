// Stand-in for the Baidu map SDK's MapStatusUpdate: a change from one map status to the next.
package com.baidu.mapapi.map;

import java.util.function.UnaryOperator;

public class MapStatusUpdate {
    final UnaryOperator<MapStatus> apply;

    MapStatusUpdate(UnaryOperator<MapStatus> apply) {
        this.apply = apply;
    }
}
