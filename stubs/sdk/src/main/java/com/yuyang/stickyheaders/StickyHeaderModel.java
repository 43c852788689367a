// Stand-in for sticky-headers (com.yuyang.stickyheaders), used because no reachable registry serves it.
package com.yuyang.stickyheaders;

/** Marks a list item as a header row. */
public interface StickyHeaderModel {
}
