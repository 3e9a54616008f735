// Stand-in for the expandablerecycleradapter library (not served here): the view of one item of an
// expandable list. Subclasses name the layout, find their views in it, fill them, and react when
// the item opens or closes.
package com.zaihuishou.expandablerecycleradapter.viewholder;

import android.view.View;

public abstract class AbstractExpandableAdapterItem {

    /** Layout of the item. */
    public abstract int getLayoutResId();

    /** Finds the views in the inflated layout. */
    public abstract void onBindViews(View root);

    /** Sets up the views once, after onBindViews. */
    public abstract void onSetViews();

    /** The item was expanded (true) or collapsed (false). */
    public abstract void onExpansionToggled(boolean expanded);
}
