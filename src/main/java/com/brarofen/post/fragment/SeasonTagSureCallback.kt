/*
 * Handles the confirm action of the season-tag popup by applying a new, non-empty season to the
 * home fragment's label, its stored preference and its line-up page.
 */
package com.brarofen.post.fragment

import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.post.pop.BaseTxcSeasonTagChangePop

class SeasonTagSureCallback(private val fragment: TxcNewHomeFragment) : BaseTxcSeasonTagChangePop.BaseSureBack {
    override fun clickSure(tagId: String, tagName: String) {
        // Empty ids and re-picking the current season are ignored, so nothing is rewritten or
        // reloaded.
        if ("" != tagId && tagId != fragment.txcHomeLineUpSeasonTag) {
            fragment.binding.tvSeasonChange.text = "赛季-$tagName"
            fragment.txcHomeLineUpSeasonTag = tagId
            // The field is updated first, so this writes and reloads the new id.
            MmkvDataUtils.getInstance()
                .writeString("txcHomeLineUpSeasonTag", fragment.txcHomeLineUpSeasonTag)
            // The first sub-page is the line-up page; let it reload for the chosen season
            (fragment.subFragments[0] as TxcLineUpPageFragment).onSwitchSeason(fragment.txcHomeLineUpSeasonTag)
        }
    }
}
