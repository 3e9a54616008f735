// Stand-in for the expandablerecycleradapter library (not served here): an item of an expandable
// list, with the child items it shows when expanded.
package com.zaihuishou.expandablerecycleradapter.model;

import java.util.List;

public interface ExpandableListItem {

    List<?> getChildItemList();

    boolean isExpanded();

    void setExpanded(boolean isExpanded);
}
