// Stand-in for the Baidu map SDK, which the registry doesn't serve: the coordinate systems the
// SDK can be set to. Only the values this app uses.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
