// Stand-in for the Kwai (Kuaishou) open SDK (com.kwai.opensdk / com.kwai.auth), used because no reachable registry serves it.
package com.kwai.opensdk.sdk.model.postshare;

import java.util.ArrayList;

/** Media of a post share: the files and a topic tag. */
public class PostShareMediaInfo {
    public ArrayList<String> mMultiMediaAssets;
    public String mTag;
}
