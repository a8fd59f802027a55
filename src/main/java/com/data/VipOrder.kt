package com.data

import androidx.annotation.Keep

@Keep
data class VipOrder(
    val userId: String,//用户id
    val orderId: String,//订单id
    val orderStatus: Int,//订单状态
    val payTime: Long,//支付时间
    val startTime: Long,//生效时间
    val endTime: Long,//到期时间
    val goodsName: String,//会员商品名称
    val channelId: String,//充值来源
    val price: String,//金额
)
