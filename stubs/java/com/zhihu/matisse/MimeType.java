// Stand-in for Matisse's MimeType (the Matisse picker library is not served). Only ofImage(),
// the one member the callers use; the stand-in picker lists MediaStore images only.
package com.zhihu.matisse;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    IMAGE;

    public static Set<MimeType> ofImage() {
        return Collections.unmodifiableSet(EnumSet.of(IMAGE));
    }
}
