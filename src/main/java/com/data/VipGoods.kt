package com.data

import androidx.annotation.Keep

/** One VIP goods item of the server's goods list; prices are the server's text. */
@Keep
data class VipGoods(
    val equityId: String,
    val goodsId: String,
    val goodsName: String,
    val price: String,
    val oriPrice: String,
    val disPrice: String,
    val days: Int,
    val isTrial: Int, // 1 for a trial item
    val flags: List<String>,
    val images: List<String>,
    val extra: GoodsExtra,
)
