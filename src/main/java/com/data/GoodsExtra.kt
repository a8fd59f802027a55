package com.data

import androidx.annotation.Keep

/** Display and payment details of a goods item, as the server's text. */
@Keep
data class GoodsExtra(
    val position: String,
    val tag: String,
    val bottom: String,
    val unitPrice: String,
    val newUnitPrice: String,
    val underline: String,
    val leftPrice: String,
    val rightPrice: String,
    val unitSuffix: String,
    val isHidden: String,
    val payMode: String,
    val bindGoodsId: String,
    val everyPrice: String,
)
