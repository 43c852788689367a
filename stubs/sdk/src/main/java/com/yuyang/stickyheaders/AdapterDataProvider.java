// Stand-in for sticky-headers (com.yuyang.stickyheaders), used because no reachable registry serves it.
package com.yuyang.stickyheaders;

import java.util.List;

/** An adapter that shows its item list, so header items (StickyHeaderModel) can be found in it. */
public interface AdapterDataProvider {
    List<?> getAdapterData();
}
