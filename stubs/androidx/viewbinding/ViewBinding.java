// Stands in for androidx.viewbinding.ViewBinding (the view-binding runtime, not served by the
// registry): the type that every generated binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
