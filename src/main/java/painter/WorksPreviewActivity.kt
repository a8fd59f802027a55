/*
 * Shows a user's generated works either as one AI result fragment placed in a container or as a
 * horizontal pager with one AiResultFragment per work, and runs the share-and-save flow for them.
 * The work list lives in the companion's allWorks, shared by every instance. It is filled from the
 * launch intent, extended page by page through AiPaintRepository, and pruned when
 * AIWorkDeleteEvent messages arrive over EventBus. Sharing goes showShareDialog, then
 * prepareShare, then a storage-permission check, then shareOrSave; a single-mode share returns an
 * edited file through onActivityResult, which saveImage copies into DCIM.
 */
package painter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import aipaint.ui.result.AiResultFragment
import app.account.login.VipStatusManager
import app.core.base.BaseActivity
import painter.CreateViewModel
import app.core.bean.Work
import app.storage.util.FileUtils
import app.net.api.ApiException
import app.ai.net.api.PageResult
import app.share.model.PictureShareDialog
import app.model.AIWorkDeleteEvent
import app.model.CreateResult
import app.model.ShareInfoEntity
import app.model.ShareModes
import app.share.system.permission.check.PermissionChecker
import app.ai.bean.TextBundle
import app.ai.paint.AiPaintRepository
import app.ad.dialog.ImageSaver
import app.share.gallery.GalleryUtils
import app.ad.dialog.ToastUtil
import app.core.work.type.WorkTypeHolder
import painter.StatusBarConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WorksPreviewActivity : BaseActivity() {

    /**
     * In AI mode this is handed to the fragment as is; in pager mode only its id and sourceId are
     * copied into a fresh CreateViewModel per page.
     */
    private var formSource: CreateViewModel? = null
    private var shareText: String? = null
    private var shareDialog: PictureShareDialog? = null
    /**
     * Set only by prepareShare, so shareOrSave must not run before it.
     */
    private lateinit var mShareInfo: ShareInfoEntity
    /**
     * Chooses the single-container layout when true and the pager layout when false.
     */
    private var isFromAIKey = false
    private var currentFragment: Fragment? = null
    private var isSingleShare = false
    private lateinit var viewPager: ViewPager2
    /**
     * Paging state: seeded from the intent, then replaced by each fetched PageResult.
     */
    private var isEndPage = false
    private var isLoading = false
    private lateinit var container: FrameLayout
    /**
     * The most recently fetched page; null until a load returns a result, and removeWork picks its
     * event shape from this.
     */
    private var pendingWorks: PageResult<Work>? = null
    private var nextPageNum = 1L
    /**
     * Intent works, or the default list when the intent list is empty, plus every loaded page;
     * unlike allWorks it is never type-filtered.
     */
    private var currentWorks: MutableList<Work> = ArrayList()
    /**
     * -1 means no selection; both layouts are skipped when it is outside allWorks.
     */
    private var currentPosition = -1
    private var userId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleColor(Color.WHITE)
        findViews()
        // Runs after findViews because readIntent uses container and viewPager.
        readIntent()
        EventBus.getDefault().register(this)
    }

    private fun findViews() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        viewPager = findViewById<ViewPager2>(R.id.viewPager)!!
        container = findViewById<FrameLayout>(R.id.container)!!
    }

    private fun readIntent() {
        intent?.let {
            currentPosition = it.getIntExtra("currentPosition", -1)
            val worksValue = it.getSerializableExtra("works")
            if (null != worksValue) {
                // Unchecked cast of the serialized extra; an empty list is replaced by
                // TextBundle.getDefaultList().
                currentWorks = if ((worksValue as MutableList<Work>).size > 0) {
                    worksValue
                } else TextBundle.getDefaultList()
                // allWorks is companion-wide, so works are appended to whatever it holds;
                // onDestroy clears it.
                allWorks.addAll(currentWorks)
            }
            // A missing extra gives 0 here, not the field's initial 1.
            this@WorksPreviewActivity.nextPageNum = it.getLongExtra("nextPageNum", 0L)
            isEndPage = it.getBooleanExtra("isEndPage", false)
            isFromAIKey = it.getBooleanExtra("isFromAIKey", false)
            formSource = intent.getSerializableExtra("form_source") as? CreateViewModel?
        }

        if (currentPosition >= 0 && currentPosition < allWorks.size) {
            if (isFromAIKey) {
                container.visibility = View.VISIBLE
                currentFragment = AiResultFragment.newInstance(
                    isFromAIKey, allWorks[currentPosition], formSource, allWorks[currentPosition].url
                )
                currentFragment?.run {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container, this)
                        .commitAllowingStateLoss()
                }
            } else {
                // Filtering runs before the pager exists so currentPosition is rebased first.
                // Example: [A type1, B type2, C type1], current type 1, position 2 (C) becomes [A,
                // C] with position 1.
                filterWorks(allWorks)
                setupPager()
            }
        }

        val userInfo = VipStatusManager.getUserInfo()
        if (null != userInfo) {
            userId = userInfo.getUserId()
        }
    }

    override val menuResId get() = 2131623939

    override val toolbarLayoutId get() = 2131231574

    override fun getLayoutId() = 2131558436

    override val isNeedResetStatusBar get() = true

    override fun setupStatusBar() {
        val statusbarConfig = StatusBarConfig.with(this)
        statusbarConfig.setVisible(false)
        statusbarConfig.setTitle(2131100307)
        statusbarConfig.setTransparent(false)
        statusbarConfig.apply()
        statusbarConfig.refresh()
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuShare -> {
                if (isFromAIKey) {
                    (currentFragment as? AiResultFragment?)?.showShareDialog()
                } else {
                    if (currentPosition in allWorks.indices) {
                        val id = allWorks[currentPosition].id
                        // Uses the same id-or-hashCode fallback as getItemId so the tag matches
                        // the pager's fragment.
                        var createId =
                            id?.toLong()
                                ?: allWorks[currentPosition].hashCode().toLong()
                        // FragmentStateAdapter tags its fragments with "f" + item id
                        val tag: String = "f$createId"
                        val fragment = supportFragmentManager.findFragmentByTag(tag)
                        (fragment as? AiResultFragment?)?.showShareDialog()
                    }
                }
            }

            R.id.menuDelete -> if (currentPosition in allWorks.indices) {
                // Passes a copy of the list; the delete screen reports back through
                // AIWorkDeleteEvent.
                WorkListActivity2.startActivity(this, ArrayList<Work?>(allWorks), currentPosition)
            }

            else -> return false
        }
        // Returns false even for handled items.
        return false
    }

    private fun setupPager() {
        viewPager.visibility = View.VISIBLE
        viewPager.offscreenPageLimit = 2
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.adapter = object : FragmentStateAdapter(
            supportFragmentManager, lifecycle
        ) {
            // Stable ids (work id, else hashCode) let the adapter keep each work's fragment when
            // the list changes under notifyDataSetChanged.
            override fun getItemId(position: Int): Long {
                val id = allWorks[position].id
                val createId =
                    id?.toLong() ?: allWorks[position].hashCode().toLong()
                return createId
            }

            // An item id counts as present only when some work yields the same id as getItemId.
            override fun containsItem(itemId: Long): Boolean {
                for (work in allWorks) {
                    if ((work.id?.toLong() ?: work.hashCode().toLong()) == itemId) return true
                }
                return false
            }

            override fun getItemCount() = allWorks.size

            // Each page gets its own CreateViewModel, and its Paid or Trial mode is fixed when the
            // fragment is created.
            override fun createFragment(position: Int): Fragment {
                return AiResultFragment.newInstance(
                    isFromAIKey,
                    allWorks[position],
                    CreateViewModel().also {
                        it.tag = "CreateFinishPage"
                        it.setUserId(formSource?.id)
                        it.setSource(formSource?.sourceId)
                        it.setMode(if (VipStatusManager.isVip()) "Paid" else "Trial")
                    },
                    allWorks[position].url
                )
            }
        }

        // Jumps to the start page without animation; the page callback is registered only after
        // this jump.
        viewPager.setCurrentItem(currentPosition, false)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                // Landing on the last page starts the next fetch unless the end was reached; with
                // 10 works, selecting position 9 loads more.
                if (!isEndPage && position == allWorks.size - 1) {
                    loadWorks()
                }
            }
        })
    }

    private fun loadWorks() {
        // Keeps page swipes from starting overlapping requests; finally clears the flag whether
        // the request succeeds, returns null or throws ApiException.
        if (isLoading) return
        isLoading = true
        lifecycleScope.launch {
            try {
                // Fetches 30 works on the IO dispatcher, passing an empty user id when none is
                // known.
                pendingWorks = withContext(Dispatchers.IO) {
                    val userId = VipStatusManager.getUserId()
                    AiPaintRepository.fetchWorks(
                        this@WorksPreviewActivity.nextPageNum,
                        30,
                        userId ?: ""
                    )
                }

                if (null == pendingWorks) {
                    return@launch
                }

                this@WorksPreviewActivity.isEndPage = pendingWorks!!.isEnd
                nextPageNum = pendingWorks!!.nextPageNum
                // New works go into both lists, but filterWorks then drops other types from
                // allWorks only.
                currentWorks.addAll(pendingWorks!!.list)
                allWorks.addAll(pendingWorks!!.list)
                filterWorks(allWorks)

                // Safe to refresh wholesale because item ids are stable.
                viewPager.adapter?.notifyDataSetChanged()
            } catch (e: ApiException) {
                // request failed; the pager keeps the pages it already has
            } finally {
                isLoading = false
            }
        }

    }

    private fun filterWorks(works: MutableList<Work>) {
        // Requires currentPosition to be a valid index into works; the work is read before any
        // removal.
        val currentWork = works[currentPosition]
        val iterator = works.iterator()
        while (iterator.hasNext()) {
            val work = iterator.next()
            // drop works whose type differs from the current one
            if (WorkTypeHolder.getCurrentType() != work.type) {
                iterator.remove()
            }
        }
        // If the current work itself was filtered out, currentPosition keeps its old value.
        if (works.contains(currentWork)) {
            currentPosition = works.indexOf(currentWork)
        }
    }

    /**
     * newWorks, minus work, becomes the new allWorks. With no fetched page, the event carries
     * currentWorks and the screen closes when newWorks is empty. Otherwise the page's list and
     * total are overwritten with currentWorks, the page is posted, and the screen closes when
     * currentWorks is empty.
     */
    fun removeWork(work: Work, newWorks: MutableList<Work>) {
        newWorks.remove(work)
        allWorks = newWorks
        if (currentWorks.contains(work)) {
            currentWorks.remove(work)
        }
        viewPager.adapter?.notifyDataSetChanged()

        if (null == pendingWorks) {
            EventBus.getDefault().post(AIWorkDeleteEvent(null, currentWorks, false))
            if (newWorks.isEmpty()) {
                finish()
            }
        } else {
            pendingWorks?.run {
                // Replaces the page's list with every remaining work, not just that page's works,
                // and recomputes total from it.
                list = currentWorks
                total = list.size
                EventBus.getDefault().post(AIWorkDeleteEvent(this, null, false))
            }

            if (currentWorks.isEmpty()) {
                finish()
            }
        }
    }

    /** The delete page (WorkListActivity2) posts the works left: when the shown work is not among them, it leaves this preview too. */
    @Subscribe
    fun onWorkDeleted(event: AIWorkDeleteEvent) {
        // Events without a works list are ignored, as is an invalid current position.
        val works = event.works ?: return
        val work = allWorks.getOrNull(currentPosition) ?: return
        if (work !in works) removeWork(work, works)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Share-dialog requests are forwarded to the dialog that started them.
            1000, 1001 -> shareDialog?.onActivityResult(requestCode, resultCode, data)
            1003 -> {
                // The edited image path comes back from SharePictureActivity.
                val filePathOld = data?.getStringExtra("intentKeyOutFilePath")
                saveImage(filePathOld)
            }

            9000 -> {
                // The save or share is retried only if the permission is granted by the time this
                // request returns.
                if (PermissionChecker.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    shareOrSave()
                }
            }
        }
    }

    fun showShareDialog(
        work: CreateResult,
        isPaid: Boolean,
        playAd: Boolean
    ) {
        // The dialog's share flag is set only when the work is paid and an ad is to be played.
        val share = isPaid && playAd
        shareDialog =
            PictureShareDialog.newInstance(true, share, ShareInfoEntity(work, userId))
        shareDialog?.setPicture(formSource)
        shareDialog?.show(supportFragmentManager, "ShareFriendsFragmentTag")
    }

    fun prepareShare(single: Boolean, shareInfo: ShareInfoEntity) {
        isSingleShare = single
        mShareInfo = shareInfo
        // The image URL is used by the ImageSaver branch of shareOrSave.
        shareText = mShareInfo.createResult?.imageUrl
        if (PermissionChecker.hasPermission(this@WorksPreviewActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            shareOrSave()
        } else {
            PermissionActivity.launchForResult(
                this@WorksPreviewActivity,
                0,
                "",
                false
            )
        }
    }

    private fun shareOrSave() {
        // The editing activity is opened only for single shares whose category equals the single
        // share mode; every other case saves the image URL directly.
        if (isSingleShare && ShareModes.getModeSingle() == mShareInfo.createResult?.category) {
            // the edited file path comes back in onActivityResult
            SharePictureActivity.startActivityForResult(
                this@WorksPreviewActivity,
                1003,
                mShareInfo,
                isSingleShare,
                true
            )
        } else {
            ImageSaver.INSTANCE.saveImage(this@WorksPreviewActivity, shareText)
        }
    }

    private fun saveImage(filePathOld: String?) {
        if (filePathOld.isNullOrEmpty()) {
            return
        }
        lifecycleScope.launch {
            var success = false
            var filePathNew: String
            withContext(Dispatchers.IO) {
                success = false
                // Any exception is swallowed here, so success stays false and the failure toast is
                // shown.
                runCatching {
                    val simpleDateFormat = SimpleDateFormat("yyyyMMdd_HHmmss")
                    val format = simpleDateFormat.format(Date())

                    // The target file is img_share_<yyyyMMdd_HHmmss>.jpg in the public DCIM
                    // directory.
                    filePathNew =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath +
                                File.separator + "img_share_" + format + ".jpg"
                    success = FileUtils.copyDirectory(
                        this@WorksPreviewActivity, filePathOld, filePathNew
                    )
                    // The media scan makes the copied file appear in gallery apps.
                    GalleryUtils.scanPicture(this@WorksPreviewActivity, filePathNew)
                }
            }

            if (success) {
                ToastUtil.showCenterToastById(this@WorksPreviewActivity, 2131887013)
            } else {
                ToastUtil.showCenterToastById(this@WorksPreviewActivity, 2131887014)
            }
        }
    }

    override fun onDestroy() {
        // The shared static list is emptied so a later preview does not inherit these works.
        allWorks.clear()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object Launcher {

        /**
         * Shared by every instance and read by the pager adapter; only this class can reassign it.
         */
        var allWorks: MutableList<Work> = ArrayList()
            private set

        fun startActivity(
            context: Context,
            nextPageNum: Long,
            currentPosition: Int,
            isEndPage: Boolean,
            isFromAI: Boolean,
            works: List<Work>,
            formSource: CreateViewModel? = null,
        ) {
            context.startActivity(
                Intent(
                    context,
                    WorksPreviewActivity::class.java
                ).apply {
                    putExtra("currentPosition", currentPosition)
                    putExtra("isEndPage", isEndPage)
                    // The cast throws ClassCastException if the given List is not Serializable.
                    putExtra("works", works as Serializable)
                    putExtra("isFromAIKey", isFromAI)
                    putExtra("nextPageNum", nextPageNum)
                    // form_source may be null; readIntent then leaves formSource null.
                    putExtra("form_source", formSource)
                }
            )
        }

    }


}
