package com.brarofen.group.fragment.group.music

import com.brarofen.group.bean.NewsInfoBean
import com.brarofen.group.popup.BasePostDeleteOrSetTopPop

/**
 * The delete / pin popup of one music post: delete removes the post, pin toggles its pinned state
 * (a pinned post is unpinned).
 */
class PostDeleteCallback(private val present: MusicGroupListPresent, private val itemDataBean: NewsInfoBean) :
    BasePostDeleteOrSetTopPop.PostDeleteListener {
    override fun onPostDelete(clickPosition: Int) {
        present.delatePostId(itemDataBean.postCommentId, clickPosition)
    }

    override fun onSetTopPosition(clickPosition: Int) {
        present.setPostTop(itemDataBean.postCommentId, clickPosition, if (itemDataBean.isTop == 1) 0 else 1)
    }
}
