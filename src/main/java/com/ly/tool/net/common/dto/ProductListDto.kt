/*
 * Request body for product/list, which selects products by a FeatureEnum value.
 */
package com.ly.tool.net.common.dto

import com.ly.tool.constants.FeatureEnum
import com.ly.tool.net.BaseDto

class ProductListDto(val feature: FeatureEnum) : BaseDto()
