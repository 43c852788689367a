/*
 * Two singleton actions that tell a first-page refresh apart from loading a further page.
 */
package com.brarofen.nim.ui.redpacket

sealed interface PageAction {
    object Refresh : PageAction
    object LoadMore : PageAction
}
