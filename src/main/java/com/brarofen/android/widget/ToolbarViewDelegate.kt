package com.brarofen.android.widget

import com.brarofen.android.ui.base.ToolbarConfig
import com.brarofen.android.ui.base.toolbarExtras

/**
 * Stored through toolbarExtras instead of a field declared on ToolbarConfig.
 */
var ToolbarConfig.rightTextColor: Int? by toolbarExtras<Int?>()
