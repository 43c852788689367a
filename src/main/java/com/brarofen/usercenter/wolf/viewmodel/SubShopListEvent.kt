/*
 * One-off signals for the sub shop list; FinishLoad carries no data and only marks that a load
 * ended.
 */
package com.brarofen.usercenter.wolf.viewmodel

sealed interface SubShopListEvent {

    object FinishLoad : SubShopListEvent
}
