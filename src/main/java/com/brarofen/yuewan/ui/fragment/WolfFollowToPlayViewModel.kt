/*
 * Declares an empty ViewModel that the follow-to-play fragment obtains through viewModels().
 */
package com.brarofen.yuewan.ui.fragment

import androidx.lifecycle.ViewModel

class WolfFollowToPlayViewModel : ViewModel() {

}
