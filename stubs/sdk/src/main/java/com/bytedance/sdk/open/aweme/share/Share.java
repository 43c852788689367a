// Stand-in for the Douyin open SDK (com.bytedance.sdk.open), used because no reachable registry serves it.
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

import java.util.ArrayList;

/** A share to Douyin (type 3) and its answer (type 4). */
public final class Share {
    private Share() {
    }

    public static class Request extends BaseReq {
        public MediaContent mMediaContent;
        public ArrayList<String> mHashTagList;

        @Override
        public int getType() {
            return 3;
        }
    }

    public static class Response extends BaseResp {
        public int subErrorCode;

        @Override
        public int getType() {
            return 4;
        }
    }
}
