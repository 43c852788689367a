// Stand-in for DanmakuFlameMaster (master.flame.danmaku), used because no reachable registry serves it.
package master.flame.danmaku.danmaku.model;

import java.util.List;

/** A set of bullet comments. */
public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    int size();

    boolean isEmpty();

    /** The items ordered by time. */
    List<BaseDanmaku> items();
}
