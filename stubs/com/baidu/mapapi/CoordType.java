// Stand-in for the Baidu map SDK's CoordType: the coordinate system the map works in.
package com.baidu.mapapi;

public enum CoordType {
    /**
     * Only BD09LL here; the SDK's CoordType also has GCJ02.
     */
    BD09LL
}
