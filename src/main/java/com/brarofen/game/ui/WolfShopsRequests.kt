package com.brarofen.game.ui

import com.brarofen.game.bean.BuyProductInPurchaseArgBean
import com.brarofen.game.extensions.apiRoomService
import com.brarofen.game.extensions.getFailureMessage

/**
 * The wolf shop's wallet requests (game server): each answer goes to the shop screen as a
 * WolfShopsViewModel.ShopsEven.
 */

/** Reads the wallet (wallet/info) and shows its balances, or the server's message. */
internal suspend fun requestBalance(viewModel: WolfShopsViewModel) {
    val result = viewModel.requestApiResult(viewModel.apiRoomService.getUserBalanceInfo())
    val data = if (result.isSuccess) result.get() else null
    if (data != null) {
        viewModel.shopsMutableSharedFlow.emit(WolfShopsViewModel.ShopsEven.FlushBalance(data))
    } else {
        viewModel.shopsMutableSharedFlow.emit(WolfShopsViewModel.ShopsEven.Toast(getFailureMessage(result, "余额获取失败")))
    }
}

/**
 * Buys a product with the in-app currency (product/buyProduct: the product id, then the product
 * id, the buy type and the count 1), then reads the wallet again.
 */
internal suspend fun requestBuyProductInPurchase(argBean: BuyProductInPurchaseArgBean, viewModel: WolfShopsViewModel) {
    val result = viewModel.requestApiResult(
        viewModel.apiRoomService.buyProductUserDimond(argBean.goodsId.toString(), argBean.goodsId, argBean.buyType, 1)
    )
    if (result.isSuccess) {
        viewModel.shopsMutableSharedFlow.emit(WolfShopsViewModel.ShopsEven.Toast("购买成功"))
        requestBalance(viewModel)
    } else {
        viewModel.shopsMutableSharedFlow.emit(WolfShopsViewModel.ShopsEven.Toast(getFailureMessage(result, "购买失败")))
    }
}

/** Pays a product from the balance (recharge/payByTicket), then reads the wallet again. */
internal suspend fun requestBuyProductByBalance(viewModel: WolfShopsViewModel, goodsId: Int) {
    val result = viewModel.requestApiResult(viewModel.apiRoomService.buyProductByBalance(goodsId))
    if (result.isSuccess) {
        viewModel.shopsMutableSharedFlow.emit(WolfShopsViewModel.ShopsEven.Toast("购买成功"))
        requestBalance(viewModel)
    } else {
        viewModel.shopsMutableSharedFlow.emit(WolfShopsViewModel.ShopsEven.Toast(getFailureMessage(result, "购买失败")))
    }
}
