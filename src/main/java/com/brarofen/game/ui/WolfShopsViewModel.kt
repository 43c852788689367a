/*
 * Loads the shop catalogue, checks the balance and runs purchases, reporting every outcome as a
 * ShopsEven event on one shared flow that the screen collects. getWolfShopsInfo sorts the fetched
 * products into four groups by product type and emits one refresh event per non-empty group.
 * buyProduct first asks the server whether the balance covers the goods. If it does, the screen is
 * told to buy with the balance; otherwise a recharge order is created and handed back.
 * requestApiResult and executeWithRetry turn a Retrofit call into a Success or Failure result,
 * retrying only on HTTP 429 or IO errors.
 */
package com.brarofen.game.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.chatroom.bean.UserBalanceInfoBean
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.cocos.bean.CocosRechargeDataModel
import com.brarofen.cocos.bean.CocosRechargeModel
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.game.bean.BuyProductArgBean
import com.brarofen.game.bean.BuyProductInPurchaseArgBean
import com.brarofen.game.bean.ShopsInfoBean
import com.brarofen.game.extensions.apiRoomService
import com.brarofen.game.extensions.getFailureMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse
import java.io.IOException

class WolfShopsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Internal visibility lets other code in this module emit events here too. The flow has no
     * replay, so an event emitted while nothing is collecting is lost; start collecting shopsFlow
     * before calling any loader.
     */
    internal val shopsMutableSharedFlow = MutableSharedFlow<ShopsEven>()
    val shopsFlow = shopsMutableSharedFlow.asSharedFlow()

    /**
     * Errors never escape as exceptions: a bad response, an empty list or any thrown exception all
     * end as a single Toast event.
     */
    fun getWolfShopsInfo() {
        viewModelScope.launch {
            try {
                val result = CommonServiceFactory.getInstance()
                    .createCommonService(KChatRoomCallApiService::class.java).getWolfShopsInfo()
                // A non-zero code shows the server message, or the fallback text when that message
                // is null. A zero code with null or empty data always shows the fallback.
                if (result.code != 0 || result.data == null || result.data!!.size == 0) {
                    shopsMutableSharedFlow.emit(
                        ShopsEven.Toast(
                            if (result.code != 0) result.message ?: "数据异常" else "数据异常"
                        )
                    )
                    return@launch

                }
                val banner = mutableListOf<ShopsInfoBean.ProductBean>()
                val diamonds = mutableListOf<ShopsInfoBean.ProductBean>()
                val goldCoin = mutableListOf<ShopsInfoBean.ProductBean>()
                val dressUp = mutableListOf<ShopsInfoBean.ProductBean>()
                // 商品类型：3 金币，4 钻石，7 横幅，8 装扮
                result.data!!.forEach {
                    val data = it.product
                    // Product types other than 3, 4, 7 and 8 are ignored, and a group whose
                    // product list is null adds nothing.
                    when (it.productType) {
                        4 -> data?.let { it1 ->
                            diamonds.addAll(
                                it1
                            )
                        }
                        3 -> data?.let { it1 ->
                            goldCoin.addAll(
                                it1
                            )
                        }
                        7 -> data?.let { it1 ->
                            banner.addAll(
                                it1
                            )
                        }
                        8 -> data?.let { it1 ->
                            dressUp.addAll(
                                it1
                            )
                        }
                    }
                }
                // Events go out in a fixed order: banner, diamonds, gold coin, dress-up. A
                // category with no products sends no event, so the screen keeps whatever it last
                // showed for it.
                if (banner.size > 0) {
                    shopsMutableSharedFlow.emit(ShopsEven.FlushBanner(banner))
                }
                if (diamonds.size > 0) {
                    shopsMutableSharedFlow.emit(ShopsEven.FlushDiamonds(diamonds))
                }
                if (goldCoin.size > 0) {
                    shopsMutableSharedFlow.emit(ShopsEven.FlushGoldCoin(goldCoin))
                }
                if (dressUp.size > 0) {
                    shopsMutableSharedFlow.emit(ShopsEven.FlushDressUp(dressUp))
                }
            } catch (e: Exception) {
                shopsMutableSharedFlow.emit(ShopsEven.Toast("数据加载异常"))
            }
        }
    }

    fun getBalance() {
        viewModelScope.launch {
            requestBalance(this@WolfShopsViewModel)
        }
    }

    /**
     * Only the goodsId is sent to the server. The price and description in the argument are used
     * solely to fill the order shown to the user.
     */
    fun buyProduct(buyProductArgBean: BuyProductArgBean) {
        viewModelScope.launch {
            try {
                val goodsId = buyProductArgBean.goodsId
                // hasEnoughBalance answers a raw BaseResp: only its code is read
                @Suppress("UNCHECKED_CAST")
                val balanceResult = requestApiResult(apiRoomService.hasEnoughBalance(goodsId) as Call<BaseResp<Any?>>)

                // isSuccess here means the response code was 0, which this flow takes as enough
                // balance. Any other code, or a network failure, falls through to creating a
                // recharge order.
                if (balanceResult.isSuccess) {
                    shopsMutableSharedFlow.emit(ShopsEven.BuyGoodsUseBalance(goodsId))
                    return@launch
                }
                //不够币 获取订单信息
                val result = requestApiResult(apiRoomService.createProductOrder(goodsId))
                //成功获取到订单
                if (result.isSuccess && result.get() != null) {
                    // The order's data is replaced with the locally known price and description.
                    // buyProduct is set to true before the order is emitted.
                    val bean = result.get() as CocosRechargeModel
                    bean.data =
                        CocosRechargeDataModel(buyProductArgBean.goodsPrice, buyProductArgBean.goodsDec)
                    bean.buyProduct = true
                    shopsMutableSharedFlow.emit(ShopsEven.BuyGoodsUseWZ(bean))
                    return@launch
                }
                //订单获取异常
                val message = getFailureMessage(result, "订单信息加载失败")
                shopsMutableSharedFlow.emit(ShopsEven.Toast(message))
            } catch (e: Exception) {

            }
        }
    }

    // 执行请求（HTTP 429 或 IO 异常时可重试），并将响应转换为 Result
    internal suspend fun <T> requestApiResult(call: Call<BaseResp<T>>): Result<T> {
        return try {
            val response = executeWithRetry(call)
            // A non-2xx status becomes a Failure wrapping HttpException. A 2xx body with code 0
            // becomes a Success, whose data may be null. Any other body code becomes a Failure
            // carrying the server code and message.
            if (response.isSuccessful) {
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                // A 2xx response with no body throws here, and the catch below turns that into a
                // Failure.
                val resp = response.body()!!
                if (resp.code == 0) {
                    Success(resp.data)
                } else {
                    Failure(NetAppException(null, resp.code, resp.message))
                }
            } else {
                Failure(NetAppException(HttpException(response)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }

    /**
     * Tries the call up to `times` times and returns the first response that is not 429. With the
     * default times = 1, the first failure is rethrown without any delay.
     */
    private suspend fun <T> executeWithRetry(
        call: Call<T>,
        times: Int = 1,
        initialDelay: Long = 100L
    ): Response<T> {
        for (attempt in 0 until times) {
            // The back-off grows quadratically from zero. With initialDelay 100 the waits are 0,
            // 100, 400, then 900 ms for attempts 0 to 3.
            val delayTime = attempt * attempt * initialDelay
            try {
                // A Retrofit Call can run only once, so retries use a fresh clone.
                val request = if (call.isExecuted) call.clone() else call
                val response = request.awaitResponse()
                // A 429 is thrown so that it takes the same retry path as an IO failure.
                if (response.code() == 429) {
                    throw HttpException(response)
                }
                return response
            } catch (e: Exception) {
                // The last attempt rethrows whatever failed instead of waiting.
                if (attempt == times - 1) {
                    throw e
                }
                val shouldRetry = if (e is HttpException) e.code() == 429 else e is IOException
                if (!shouldRetry) {
                    throw e
                }
                var actualDelay = delayTime
                if (e is HttpException) {
                    // A numeric Retry-After header replaces the computed wait: its value plus 10,
                    // but never below initialDelay. For example, "50" gives 60, which is raised to
                    // 100 ms. A value that is not a number keeps the computed delay.
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (retryAfter != null && retryAfter.length > 0) {
                        actualDelay = try {
                            (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (ex: NumberFormatException) {
                            delayTime
                        }
                    }
                }
                delay(actualDelay)
            }
        }
        // Reached only when times is 0 or less, because the loop then never runs.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }


    /**
     * Delegates to requestBuyProductInPurchase, passing this view model.
     */
    fun buyProductInPurchase(buyProductArgBean: BuyProductInPurchaseArgBean) {
        viewModelScope.launch {
            requestBuyProductInPurchase(buyProductArgBean, this@WolfShopsViewModel)
        }
    }

    /**
     * Used after BuyGoodsUseBalance. It delegates to requestBuyProductByBalance with the same
     * goodsId.
     */
    fun buyProductByBalance(goodsId: Int) {
        viewModelScope.launch {
            requestBuyProductByBalance(this@WolfShopsViewModel, goodsId)
        }
    }

    /**
     * Every message the screen receives from this view model: four list refreshes, a balance
     * refresh, the two purchase paths and a text toast.
     */
    sealed class ShopsEven {
        data class FlushBanner(var mutableList: MutableList<ShopsInfoBean.ProductBean>) : ShopsEven()
        data class FlushDiamonds(var mutableList: MutableList<ShopsInfoBean.ProductBean>) : ShopsEven()
        data class FlushGoldCoin(var mutableList: MutableList<ShopsInfoBean.ProductBean>) : ShopsEven()
        data class FlushDressUp(var mutableList: MutableList<ShopsInfoBean.ProductBean>) : ShopsEven()
        data class FlushBalance(var data: UserBalanceInfoBean.DataBean) : ShopsEven()
        data class BuyGoodsUseBalance(var goodsId: Int) : ShopsEven()
        data class Toast(var message: String) : ShopsEven()
        data class BuyGoodsUseWZ(var order: CocosRechargeModel) : ShopsEven()
    }
}
