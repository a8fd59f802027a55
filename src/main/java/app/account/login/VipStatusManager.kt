package app.account.login

import android.content.Context
import app.cache.db.PageCache
import app.sdk.auth.login.model.Record
import app.widget.holder.AppContextHolder

/**
 * Login and VIP state of the user. Who is signed in is the account record a sign-in keeps
 * (PageCache, "account_record"); the VIP flag is kept in the "vip_status" preferences. Nobody is
 * VIP until a purchase or the server says so: isVip is false by default.
 */
object VipStatusManager {
    private const val PREFS = "vip_status"
    private const val KEY_VIP = "vip"

    @Volatile
    private var vipOverride = false

    private fun prefs(context: Context? = AppContextHolder.getContext()) =
        context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** The account record of the signed-in user, as the sign-in saved it; null when none is. */
    private fun record(): Record? = AppContextHolder.getContext()?.let { PageCache.getRecord(it) }

    @JvmStatic
    fun getUserId(): String = record()?.userId ?: ""

    /** The signed-in user's id, or null when none is stored (CaptionDelegateCompressTask). */
    val userId: String?
        @JvmName("userIdOrNull") get() = getUserId().ifEmpty { null }

    /** Keeps userId in the account record (a new one when none is stored). */
    @JvmStatic
    fun setUserId(userId: String?) {
        val context = AppContextHolder.getContext() ?: return
        val record = PageCache.getRecord(context) ?: Record()
        record.userId = userId ?: ""
        record.save(context, false)
    }

    @JvmStatic
    fun getToken(): String = record()?.token ?: ""

    /** The login token, or null when the user is not signed in. */
    @JvmStatic
    val loginToken: String?
        get() = getToken().ifEmpty { null }

    @JvmStatic
    fun isLoggedIn(): Boolean = getUserId().isNotEmpty() && getToken().isNotEmpty()

    /** A finished purchase marks the user VIP for this process until the server state is read. */
    @JvmStatic
    fun setVipOverride(vip: Boolean) {
        vipOverride = vip
    }

    @JvmStatic
    fun isVip(): Boolean = vipOverride || (prefs()?.getBoolean(KEY_VIP, false) ?: false)

    @JvmStatic
    fun isVipUser(): Boolean = isVip()

    /** The VIP tag sent with an AI creation request: "1" for a VIP, else "0". */
    @JvmStatic
    fun getVipTag(): String = if (isVip()) "1" else "0"

    /**
     * Signs the user out on this device: the account record and the VIP flag are dropped, so
     * isLoggedIn and isVip answer false afterwards. callback gets onStart, onSuccess and onFinish.
     */
    @JvmStatic
    fun logout(context: Context, callback: ResultCallback?) {
        callback?.onStart()
        PageCache.clear(context)
        prefs(context.applicationContext)?.edit()
            ?.remove(KEY_VIP)
            ?.apply()
        vipOverride = false
        callback?.onSuccess("")
        callback?.onFinish()
    }

    @JvmStatic
    fun isVipUser(context: Context?): Boolean =
        vipOverride || (prefs(context?.applicationContext ?: AppContextHolder.getContext())?.getBoolean(KEY_VIP, false) ?: false)

    /**
     * Whether the VIP rights must be read from the server again; cleared once verified rights
     * have been stored, set when something may have changed them (a refund).
     */
    @Volatile
    var needRefresh: Boolean = true

    /** Reads the VIP rights from the server again when they may have changed and someone is logged in. */
    @JvmStatic
    fun refresh(context: Context) {
        if (needRefresh && isLoggedIn()) app.camera.ui.support.Checks.INSTANCE.fetchRights()
    }

    /**
     * The signed-in user: the record's user id and nickname (no avatar is kept), or null when
     * nobody is logged in.
     */
    @JvmStatic
    fun getUserInfo(): UserInfo? {
        if (!isLoggedIn()) return null
        val name = record()?.nickname ?: ""
        return UserInfo(getUserId(), name, "", false, 0, 0, 0, null, "", true, 0, 0, 0, emptyList())
    }
}
