/*
 * Loads the product list and places orders for the payment screen. Each call runs in launchRequest
 * and returns the response to it. Only successful results reach the LiveData fields, so observers
 * see data but never failures, which show up only in the returned response.
 */
package com.ly.tool.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ly.tool.base.BaseViewModel
import com.ly.tool.constants.FeatureEnum
import com.ly.tool.net.ApiResponse
import com.ly.tool.net.DataResponse
import com.ly.tool.net.HttpUtils
import com.ly.tool.net.common.ServiceApiKotlin
import com.ly.tool.net.common.dto.ConfirmOrderDto
import com.ly.tool.net.common.dto.ProductListDto
import com.ly.tool.net.common.vo.ConfirmOrderVO
import com.ly.tool.net.common.vo.ProductVO

class PayViewModel : BaseViewModel() {

    val productListResult = MutableLiveData<List<ProductVO>>()
    val confirmOrderResult = MutableLiveData<ConfirmOrderVO>()
    val wxConfirmOrderResult = MutableLiveData<ConfirmOrderVO>()
    val alipayResult = MutableLiveData<Map<String, String>?>()
    val apiResult = MutableLiveData<ApiResponse>()

    fun confirmOrder(dto: ConfirmOrderDto) {
        launchRequest {
            val apiKotlin = HttpUtils.getService(ServiceApiKotlin::class.java)
            val result = apiKotlin.confirmOrder(dto)
            if (result.success()) {
                confirmOrderResult.value = result.data
            }
            result
        }
    }

    /**
     * The feature is sent in ProductListDto, so each FeatureEnum value gets its own product list,
     * and the latest load replaces the previous one in productListResult.
     */
    fun loadProducts(feature: FeatureEnum) {
        launchRequest {
            val apiKotlin = HttpUtils.getService(ServiceApiKotlin::class.java)
            val result = apiKotlin.productList(ProductListDto(feature))
            if (result.success()) {
                productListResult.value = result.data
            }
            result
        }
    }

    /**
     * Calls the same confirmOrder endpoint as confirmOrder but publishes to wxConfirmOrderResult,
     * so the two order flows can be observed separately without triggering each other.
     */
    fun wxConfirmOrder(dto: ConfirmOrderDto) {
        launchRequest {
            val apiKotlin = HttpUtils.getService(ServiceApiKotlin::class.java)
            val result = apiKotlin.confirmOrder(dto)
            if (result.success()) {
                wxConfirmOrderResult.value = result.data
            }
            result
        }
    }
}
