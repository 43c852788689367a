// Stand-in for the Douyin open SDK (com.bytedance.sdk.open), used because no reachable registry serves it.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

/** Videos to share (local paths). */
public class VideoObject {
    public ArrayList<String> mVideoPaths;
}
