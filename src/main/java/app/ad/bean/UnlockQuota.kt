package app.ad.bean

import org.json.JSONObject

/**
 * The user's unlock allowance as the server reports it: [total] uses granted, [used] of them taken.
 */
class UnlockQuota(val total: Int, val used: Int) {

    companion object {
        /** Reads {"total":N,"used":M}; a missing count reads as 0. */
        @JvmStatic
        fun from(json: JSONObject): UnlockQuota =
            UnlockQuota(json.optInt("total"), json.optInt("used"))
    }
}
