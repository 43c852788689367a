package com.brarofen.commonlist.fragment.music

import android.content.Context
import android.widget.VideoView

/**
 * The one video view that SingletonVideoManager keeps for the music home page: it plays the top cards' videos
 * in turn, moved from card to card by MusicHomeFragment.
 */
class AVideoView(context: Context) : VideoView(context)
