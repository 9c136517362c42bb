// Stand-in for androidx.databinding:viewbinding's ViewBinding interface, which the package
// registry here does not serve. The binding classes implement it; only getRoot() is called.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
