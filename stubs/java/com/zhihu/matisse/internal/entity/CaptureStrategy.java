// Stand-in for Matisse's CaptureStrategy (the Matisse picker library is not served): the value
// the callers build, (public storage?, FileProvider authority). The stand-in picker offers no
// camera item, so it only carries the values.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
