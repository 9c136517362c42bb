// Stand-in for Matisse's entry point (the Matisse picker library is not served). Only the members
// the callers use: from(Fragment) and choose(Set<MimeType>).
package com.zhihu.matisse;

import androidx.fragment.app.Fragment;

import java.util.Set;

public final class Matisse {

    final Fragment fragment;

    private Matisse(Fragment fragment) {
        this.fragment = fragment;
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }
}
