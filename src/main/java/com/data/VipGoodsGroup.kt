package com.data

import androidx.annotation.Keep

/** One VIP equity with the goods that sell it, as the goods list of the server gives it. */
@Keep
data class VipGoodsGroup(
    val equityId: String,
    val equityName: String,
    val equityVersion: Int,
    val goods: List<VipGoods>,
)
