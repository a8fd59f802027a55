/*
 * Shows a full-screen bottom dialog that previews a created picture and lets the user save it or
 * share it through one of the entries in ShareTargets.targets. The isFromAI argument picks the
 * mode: otherwise a one-page banner of ShareDetailFragment is shown and PictureShareActivity
 * renders the picture, while AI mode shows a square, vertical or landscape preview chosen from
 * createResult.id and renders through SharePictureActivity. A target click in forwardItemClick
 * stores launcher and selectedIndex, logs a result event and starts a render for result with
 * request code 1000 (save) or 1001 (share). onActivityResult stores the returned path in
 * imagePath, then either inserts it into the gallery or hands it to shareToTarget. setChannel,
 * setTextBundle and setPageTag (or setPicture) must run before the view is created for the show
 * event to carry their values.
 */
package app.share.model

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.youth.banner.Banner
import com.youth.banner.transformer.ScaleInTransformer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import painter.AnimatedIconView
import painter.PermissionActivity
import painter.PictureShareActivity
import painter.SharePictureActivity
import app.item.RequestFilter.ItemModel
import app.ui.adapter.IconTextViewHolder
import app.ui.adapter.LinkItemDelegate
import app.share.analytics.events.logPageEvent
import app.share.analytics.events.logResultEvent
import app.ui.dialog.widget.BaseDialogFragment
import app.storage.util.FileUtils
import app.share.ui.SplashScreen
import app.mypage.ShareDetailFragment
import app.model.PictureRatio
import app.model.ShareInfoEntity
import app.model.ShareModes
import app.model.UpdateSharePreviewModelMsg
import app.share.main.R
import app.ad.dialog.PreviewModeHelper
import app.share.system.permission.check.PermissionChecker
import app.ui.model.MultiTypeAdapter
import app.share.util.PageResult
import app.ad.dialog.ShareTargets
import app.ad.dialog.ToastUtil
import app.share.viewmodel.PreviewViewModel
import app.share.params.ShareInfo
import app.share.params.wx.ShareDialogManager

/**
 * All lateinit view fields are assigned in initViews during onViewCreated, so any method that
 * reads them may only run between onViewCreated and onDestroyView.
 */
class PictureShareDialog : BaseDialogFragment() {
    /**
     * imageRes and lastImageRes start equal. While they still match and imagePath is set, a share
     * reuses the existing imagePath instead of rendering the picture again.
     */
    private var imageRes: Int = 2131231632
    private var lastImageRes: Int = 2131231632
    /**
     * Position of the last clicked target, -1 until a click; when it equals targets.size - 1 the
     * share is made with a null launcher instead of the stored one.
     */
    private var selectedIndex: Int = -1
    /**
     * Target item from the last grid click; its packageName decides in shareToTarget between the
     * SDK path and ShareIntentBuilder.
     */
    private var launcher: ActivityLauncher? = null
    private val layoutId: Int = 2131559072
    private var shareInfo: ShareInfoEntity? = null
    /**
     * Read from arguments; together with the modeMulti category it makes updateLayout start with
     * the switch selected and both images shown.
     */
    private var isMultipleModel: Boolean = false
    /**
     * Chooses between banner mode and the ratio layouts, and which activity renders the picture
     * for saving or sharing.
     */
    private var isFromAI: Boolean = false
    /**
     * Sent as the page tag with every show and result event; the later of setPageTag or setPicture
     * wins.
     */
    private var pageTag: String? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var squareRecyclerView: RecyclerView
    private lateinit var landscapeRecyclerView: RecyclerView
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Parsed from createResult.id; null or any value not matching a PictureRatio falls back to the
     * vertical layout in updateLayout, while bindImages and the switch change nothing for it.
     */
    private var layoutType: Int? = null
    private lateinit var squareLayout: View
    private lateinit var workDetailLayout: View
    private lateinit var verticalWorkDetailLayout: View
    private lateinit var verticalLayout: View
    private lateinit var landscapeLayout: View

    private lateinit var verticalImg: ImageView
    private lateinit var squareImg: ImageView
    private lateinit var landscapeImg: ImageView
    private lateinit var loadingView: View

    private lateinit var squareNormalImg: ImageView
    private lateinit var landscapeNormalImg: ImageView
    private lateinit var verticalNormalImg: ImageView

    private lateinit var verticalOriginImg: ImageView
    private lateinit var squareOriginImg: ImageView
    private lateinit var landscapeOriginImg: ImageView
    private lateinit var description: TextView
    private lateinit var squareDescription: TextView
    private lateinit var landscapeDescription: TextView
    private lateinit var author: TextView
    private lateinit var verticalAuthor: TextView
    private lateinit var landscapeAuthor: TextView
    private lateinit var squareAuthor: TextView
    private lateinit var squareBothAuthor: TextView
    private lateinit var landscapeBothAuthor: TextView
    private lateinit var animationView: AnimatedIconView
    private lateinit var rootLayout: View
    /**
     * Output path of the last render; a later share on the same banner page reuses it instead of
     * rendering again.
     */
    internal var imagePath: String? = null
    private var channel: String? = null
    private var textBundle: TextBundle? = null
    private var authorText: String? = null
    /**
     * Feeds the rows built by PreviewViewModel to whichever ratio layout's recycler setupRecycler
     * bound.
     */
    private val adapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * Grid of share targets; each row click reaches forwardItemClick with its position and item.
     */
    private val targetAdapter = MultiTypeAdapter()
    /**
     * Advanced by PageResult.next on each switch click in banner mode and posted over EventBus;
     * starts at 0, matching the first post in bindTitleAndImages.
     */
    private var pageIndex: Int = 0
    /**
     * Assigned only in setupRecycler; onItemsChanged uses it and only runs from the observer set
     * up there.
     */
    private lateinit var viewModel: PreviewViewModel

    companion object {
        fun newInstance(
            isFromAI: Boolean,
            isMultipleModel: Boolean,
            shareInfo: ShareInfoEntity?
        ): PictureShareDialog {
            // The bundle keys must match those read in onViewCreated character for character,
            // including "isMutipleModelKey".
            val dialog = PictureShareDialog()
            val bundle = Bundle()
            bundle.putBoolean("isFromAIKey", isFromAI)
            bundle.putBoolean("isMutipleModelKey", isMultipleModel)
            // putSerializable needs ShareInfoEntity to be Serializable; a null entity is stored
            // and read back as null.
            bundle.putSerializable("shareEntityKey", shareInfo)
            dialog.arguments = bundle
            return dialog
        }
    }

    init {
        // Delegates are registered at construction so both adapters are ready before any
        // RecyclerView is given them.
        adapter.register(ItemModel::class.java, LinkItemDelegate { })
        targetAdapter.register(
            ActivityLauncher::class.java,
            IconTextViewHolder { position, item -> forwardItemClick(position, item) }
        )
    }

    // 1000: edited picture comes back for saving, 1001: for sharing
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1000 -> {
                // A missing result intent or extra yields null, and saveImageAndNotify then only
                // hides the loading overlay.
                imagePath = data?.getStringExtra("intentKeyOutFilePath")
                saveImageAndNotify()
            }

            1001 -> {
                // The overlay was shown by forwardItemClick; the result is the point where
                // rendering finished.
                hideLoading()
                val outPath = data?.getStringExtra("intentKeyOutFilePath")
                imagePath = outPath
                if (outPath != null) {
                    shareToTarget(
                        context = activity,
                        launcher = if (selectedIndex != ShareTargets.targets.size - 1) {
                            launcher
                        } else {
                            null
                        },
                        arrayListOf(outPath)
                    )
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, 2131951926)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a looping loading animation left running when the dialog closes mid-render.
        hideLoading()
        // The callback exists only in banner mode, where setupBanner registered it on the banner's
        // inner ViewPager2; it is looked up by id again to unregister it.
        pageChangeCallback?.let {
            val banner =
                view?.findViewById<Banner<*, *>>(R.id.banner_view)
            banner?.findViewById<ViewPager2>(R.id.view_pager2)
                ?.unregisterOnPageChangeCallback(it)
        }
    }

    override fun getLayoutId(): Int = layoutId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read first because every later step depends on isFromAI and shareInfo;
        // without arguments they stay false and null.
        arguments?.let {
            isFromAI = it.getBoolean("isFromAIKey")
            isMultipleModel = it.getBoolean("isMutipleModelKey")
            shareInfo = it.getSerializable("shareEntityKey") as? ShareInfoEntity
        }
        setupDialogWindow()
        // initViews must run before bindTitleAndImages, which writes into the view fields it
        // assigns.
        initViews()
        bindTitleAndImages()
        val title = textBundle?.title
        val details = textBundle?.actionText
        val url = textBundle?.link
        val pageTag = pageTag
        // Uses the values set through the setters before this point; setters called later only
        // affect result events.
        logPageEvent(
            eventName = "PictureShareShow",
            pageName = if (SplashScreen.isPaid()) "Paid" else "Trial",
            pageTag = pageTag,
            closeSource = channel,
            title = title,
            details = details,
            url = url
        )

        // Tapping the background outside the content dismisses the dialog.
        rootLayout.setOnClickListener {
            dismiss()
        }

        val closeBtn = requireView().findViewById<AppCompatImageView>(R.id.close_btn)!!
        closeBtn.setOnClickListener {
            dismiss()
        }

        val switchModel = requireView().findViewById<AppCompatImageView>(R.id.switch_model)!!
        // The switch is only made visible by bindTitleAndImages, in banner mode when
        // PreviewModeHelper allows it or in AI mode for modeMulti.
        switchModel.setOnClickListener(this::onSwitchModelClick)

    }

    fun setChannel(channel: String) {
        this.channel = channel
    }

    fun setTextBundle(textBundle: TextBundle?) {
        // Its title, actionText and link are copied into the show and result events.
        this.textBundle = textBundle
    }

    fun setPageTag(pageTag: String?) {
        this.pageTag = pageTag
    }

    /** The page the picture comes from (the works preview's form source): its tag is the events' page tag. */
    fun setPicture(source: painter.CreateViewModel?) {
        // A null source sets pageTag to null.
        this.pageTag = source?.tag
    }

    /**
     * Makes the dialog cancelable by back press and outside touch, and sizes its window to fill
     * the screen anchored at the bottom.
     */
    private fun setupDialogWindow() {
        isCancelable = true
        dialog?.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.statusBarColor = Color.TRANSPARENT
        }
        dialog?.window?.setWindowAnimations(2131952494)
        dialog?.window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // The edited LayoutParams are assigned back to the window so the changed gravity and size
        // are applied.
        dialog?.window?.attributes = dialog?.window?.attributes
    }

    /**
     * Called by updateLayout for the modeSingle category with the recycler of the chosen layout.
     * The view model is scoped to this fragment, so repeated calls get the same instance. If the
     * fragment has no activity it returns after setting the adapter, leaving the list empty and
     * hidden.
     */
    fun setupRecycler(view: RecyclerView) {
        viewModel = ViewModelProvider(this).get(PreviewViewModel::class.java)
        view.adapter = adapter
        val activity = activity ?: return

        // The observer is bound to this dialog's view lifecycle, so it is removed when the
        // dialog's view is destroyed.
        viewModel.itemsLiveData().observe(viewLifecycleOwner) { items ->
            onItemsChanged(items)
        }

        // load triggers the LiveData observed above, which rebuilds the rows in onItemsChanged.
        viewModel.load(activity)
        val layoutManager = GridLayoutManager(view.context, 12)
        view.layoutManager = layoutManager
        view.visibility = View.VISIBLE
    }

    /**
     * Switches the current ratio layout to the two-image view: the original and the result image
     * are loaded side by side, the single image with its author and description is hidden, and the
     * shared author label is shown. The vertical branch hides its work-detail layout instead of a
     * description. For an unmatched layoutType nothing changes.
     */
    fun bindImages() {
        val originImageUrl = shareInfo?.createResult?.originImageUrl
        val imageUrl = shareInfo?.createResult?.imageUrl

        when (layoutType) {
            PictureRatio.SQUARE.value -> {
                Glide.with(this)
                    .load(originImageUrl)
                    .into(squareOriginImg)

                Glide.with(this)
                    .load(imageUrl)
                    .into(squareImg)

                squareAuthor.visibility = View.GONE
                squareDescription.visibility = View.GONE
                squareNormalImg.visibility = View.GONE

                squareLayout.visibility = View.VISIBLE
                squareImg.visibility = View.VISIBLE
                squareOriginImg.visibility = View.VISIBLE
                squareBothAuthor.visibility = View.VISIBLE
            }

            PictureRatio.VERTICAL.value -> {
                Glide.with(this)
                    .load(originImageUrl)
                    .into(verticalOriginImg)

                Glide.with(this)
                    .load(imageUrl)
                    .into(verticalImg)

                verticalWorkDetailLayout.visibility = View.GONE
                verticalNormalImg.visibility = View.GONE
                verticalLayout.visibility = View.VISIBLE

                verticalImg.visibility = View.VISIBLE
                verticalOriginImg.visibility = View.VISIBLE
                verticalAuthor.visibility = View.VISIBLE
            }

            PictureRatio.LANDSCAPE.value -> {
                Glide.with(this)
                    .load(originImageUrl)
                    .into(landscapeOriginImg)

                Glide.with(this)
                    .load(imageUrl)
                    .into(landscapeImg)

                landscapeAuthor.visibility = View.GONE
                landscapeDescription.visibility = View.GONE
                landscapeNormalImg.visibility = View.GONE
                landscapeLayout.visibility = View.VISIBLE
                landscapeImg.visibility = View.VISIBLE
                landscapeOriginImg.visibility = View.VISIBLE
                landscapeBothAuthor.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindTitleAndImages() {
        if (!isFromAI) {
            setupBanner()
            val title = requireView().findViewById<AppCompatTextView>(R.id.title)!!
            title.text = resources.getString(2131887039)
            if (PreviewModeHelper.isSwitchEnabled()) {
                // Tells the preview to show page 0, the same index pageIndex starts from.
                EventBus.getDefault().post(UpdateSharePreviewModelMsg(true, 0))
                val switchModelButton = requireView()
                    .findViewById<AppCompatImageView>(R.id.switch_model)!!
                switchModelButton.visibility = View.VISIBLE
            }
        } else {
            when (shareInfo?.createResult?.category) {
                // The description text is set on all three layouts; updateLayout decides which one
                // becomes visible.
                ShareModes.modeMixed -> {
                    description.text = shareInfo?.createResult?.description
                    squareDescription.text = shareInfo?.createResult?.description
                    landscapeDescription.text = shareInfo?.createResult?.description
                }

                ShareModes.modeMulti -> {
                    val switchModelButton = requireView()
                        .findViewById<AppCompatImageView>(R.id.switch_model)!!
                    switchModelButton.setImageResource(2131232281)

                    val switchModel = requireView()
                        .findViewById<AppCompatImageView>(R.id.switch_model)!!
                    switchModel.visibility = View.VISIBLE
                }
            }

            if (!shareInfo?.author.isNullOrEmpty()) {
                // For an author "abc" the label becomes "@ abc"; a null or empty author leaves
                // authorText null and updateLayout leaves the labels as they are.
                authorText = "@ ${shareInfo?.author}"
            }

            val title = requireView().findViewById<AppCompatTextView>(R.id.title)!!
            title.text = resources.getString(2131887043)
            // A null or non-numeric id gives null, which updateLayout sends to the vertical
            // layout.
            layoutType = shareInfo?.createResult?.id?.toIntOrNull()
            workDetailLayout.visibility = View.VISIBLE
            updateLayout()
        }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.grid_view)!!
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        val recycler = requireView().findViewById<RecyclerView>(R.id.grid_view)!!
        // Positions in this list carry meaning in forwardItemClick: 0 and 1 get their own event
        // labels, size - 2 saves, and size - 1 shares with a null launcher.
        targetAdapter.updateItems(ShareTargets.targets)
        recycler.adapter = targetAdapter
    }

    /**
     * Returns quietly when the banner is absent, leaving no page callback; imageRes then keeps its
     * initial value.
     */
    private fun setupBanner() {
        val banner = view?.findViewById<Banner<*, *>>(R.id.banner_view) ?: return
        banner.setBannerGalleryEffect(60, 0, 1f)
        banner.setPageTransformer(ScaleInTransformer())

        val imageResList = arrayListOf<Int>()
        // The list holds one entry, so the banner shows a single page.
        imageResList.add(2131231631)

        val viewPager2Local: ViewPager2? = banner.viewPager2
        viewPager2Local?.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount(): Int = imageResList.size

            override fun createFragment(position: Int): Fragment {
                // Writes the page's value into the shared shareInfo before building its fragment,
                // so the entity held by this dialog is changed too.
                shareInfo?.type = imageResList[position]
                return ShareDetailFragment.newInstance(shareInfo)
            }
        }

        viewPager2Local?.setCurrentItem(0, false)

        // Keeps imageRes equal to the selected page so a share can tell in forwardItemClick
        // whether the page changed since the last render.
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                imageRes = imageResList[position]
            }
        }
        // Stored in a field first so onDestroyView can unregister the same callback.
        banner.viewPager2?.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    /**
     * Starts the save render with request code 1000, answered by onActivityResult and
     * saveImageAndNotify. In AI mode the flag is true only while the switch is selected, i.e. both
     * images are shown; in banner mode the image URL (empty when missing) and the page's imageRes
     * are passed.
     */
    private fun onShareClick() {
        if (isFromAI) {
            activity?.let {
                SharePictureActivity.Launcher.startActivityForResult(
                    it,
                    1000,
                    ShareInfoEntity(shareInfo?.createResult, shareInfo?.author),
                    isFromAI && requireView().findViewById<AppCompatImageView>(R.id.switch_model)!!.isSelected,
                    false
                )
            }

            return
        }

        activity?.let {
            PictureShareActivity.Launcher.startActivityForResult(
                it,
                1000,
                shareInfo?.createResult?.imageUrl ?: "",
                imageRes
            )
        }
    }

    /**
     * Returns without assigning anything if there is no view; each !! throws if the inflated
     * layout lacks that id.
     */
    private fun initViews() {
        val parent = view ?: return

        squareOriginImg = parent.findViewById(R.id.pc_preview_square_origin_img)!!
        squareImg = parent.findViewById(R.id.pc_preview_square_img)!!
        squareLayout = parent.findViewById(R.id.pc_preview_square_layout)!!
        squareRecyclerView = parent.findViewById(R.id.pc_preview_square_rv)!!
        landscapeRecyclerView = parent.findViewById(R.id.pc_preview_landscape_rv)!!
        verticalLayout = parent.findViewById(R.id.pc_preview_vertical_layout)!!
        verticalWorkDetailLayout = parent.findViewById(R.id.pc_work_detail_vertical_layout)!!
        landscapeLayout = parent.findViewById(R.id.pc_preview_landscape_layout)!!

        landscapeImg = parent.findViewById(R.id.pc_preview_landscape_img)!!
        verticalImg = parent.findViewById(R.id.pc_preview_vertical_img)!!
        verticalNormalImg = parent.findViewById(R.id.pc_preview_vertical_normal_img)!!
        landscapeNormalImg = parent.findViewById(R.id.pc_preview_landscape_normal_img)!!
        squareNormalImg = parent.findViewById(R.id.pc_preview_square_normal_img)!!
        verticalOriginImg = parent.findViewById(R.id.pc_preview_vertical_origin_img)!!
        landscapeOriginImg = parent.findViewById(R.id.pc_preview_landscape_origin_img)!!
        description = parent.findViewById(R.id.pc_description_tv)!!
        squareDescription = parent.findViewById(R.id.pc_preview_square_description)!!
        landscapeDescription = parent.findViewById(R.id.pc_preview_landscape_description)!!

        author = parent.findViewById(R.id.pc_author)!!
        verticalAuthor = parent.findViewById(R.id.pc_preview_vertical_author)!!
        landscapeAuthor = parent.findViewById(R.id.pc_preview_landscape_author)!!
        squareAuthor = parent.findViewById(R.id.pc_preview_square_author)!!
        squareBothAuthor = parent.findViewById(R.id.pc_preview_square_both_author)!!
        landscapeBothAuthor = parent.findViewById(R.id.pc_preview_landscape_both_author)!!
        recyclerView = parent.findViewById(R.id.pc_preview_rv)!!

        workDetailLayout = parent.findViewById(R.id.pc_work_detail_layout)!!
        rootLayout = parent.findViewById(R.id.root_layout)!!
        loadingView = parent.findViewById(R.id.loading_view)!!

        // The animation loops until hideLoading cancels it.
        animationView = parent.findViewById<AnimatedIconView>(R.id.animation_view)!!.apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            setAnimation(2131820546)
        }

    }

    /**
     * The isAnimating check stops repeated clicks from restarting the animation; the overlay's
     * visibility follows the animation state.
     */
    private fun showLoading() {
        if (!animationView.isAnimating) {
            loadingView.visibility = View.VISIBLE
            animationView.playAnimation()
        }
    }

    private fun hideLoading() {
        // Only hides the overlay when the animation is running, so a hidden state stays as it is.
        if (animationView.isAnimating) {
            animationView.cancelAnimation()
            loadingView.visibility = View.GONE
        }
    }

    /**
     * For the one package matched below it shares imagePath through ShareDialogManager as a
     * content URI, ignoring path; a null imagePath then shares nothing. Every other launcher,
     * including null, goes through ShareIntentBuilder with the path list. A null context returns
     * at once.
     */
    private fun shareToTarget(context: Context?, launcher: ActivityLauncher?, path: List<String>) {
        val context = context ?: return
        if (launcher?.packageName == "com.tencent.mm") {

            imagePath?.let {
                val tempPath = "${FileUtils.getImageCacheDir(context)}/sharePictureTemp.jpg"
                val sharePath =
                    if (ShareDialogManager.Companion.getLazyInstance().isSdkAtLeast24()) tempPath else it
                // getShareUri returns null if the file is missing, and that null is passed on to
                // createImage.
                val uri = getShareUri(context, File(sharePath))
                // true when the target is the WeChat timeline screen
                val info =
                    ShareInfo.createImage(
                        launcher?.activityName == "com.tencent.mm.ui.tools.ShareToTimeLineUI",
                        null,
                        uri
                    )
                ShareDialogManager.Companion.getLazyInstance().share(context, info)
            }
        } else {
            ShareIntentBuilder.INSTANCE.startShare(context, launcher, null, null, path, false)
        }
    }

    /**
     * The authority is the app package plus ".fileprovider", which must match the provider
     * declared for the app; FileProvider throws if the file lies outside its configured paths.
     * Read access to the URI is granted to that one package before the string form is returned.
     */
    fun getShareUri(context: Context, file: File): String? {
        if (!file.exists()) {
            return null
        }
        val uriForFile = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        context.grantUriPermission("com.tencent.mm", uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return uriForFile.toString()
    }

    /**
     * Stores the click before the permission check, so a grant followed by another click starts
     * over with the same state.
     */
    fun forwardItemClick(position: Int, item: ActivityLauncher) {
        launcher = item
        selectedIndex = position

        // Without storage permission it opens the permission screen and stops; nothing is shared
        // until the user clicks again.
        if (!PermissionChecker.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            PermissionActivity.launch(activity, 0, "")
            return
        }
        // Shown before the branch so both the save and the share renders display it; every path
        // below either renders or hides it again.
        showLoading()
        //download
        if (position == ShareTargets.targets.size - 2) {
            // The second-to-last target saves instead of sharing; for example with five targets,
            // position 3 saves and position 4 shares with a null launcher.
            onShareClick()
            val title = textBundle?.title
            val details = textBundle?.actionText
            val url = textBundle?.link
            val action = "save"
            val pageTag = pageTag
            val pageName =
                if (SplashScreen.isPaid()) "Paid" else "Trial"

            logResultEvent(
                eventName = "PictureShareResult",
                pageTag = pageTag,
                title = title,
                channel = channel,
                details = details,
                closeSource = action,
                url = url,
                pageName = pageName
            )
            return
        }

        // Only positions 0 and 1 get their own labels; every other share position, including the
        // last, is logged as "More".
        val closeSource = when (position) {
            0 -> "WeChat"
            1 -> "WeChatMoments"
            else -> "More"
        }

        val title = textBundle?.title
        val pageTag = pageTag
        val pageName =
            if (SplashScreen.isPaid()) "Paid" else "Trial"
        logResultEvent(
            eventName = "PictureShareResult",
            pageTag = pageTag,
            title = title,
            channel = channel,
            closeSource = closeSource,
            pageName = pageName
        )

        activity?.let {
            // In AI mode every share renders again through SharePictureActivity; imagePath is
            // never reused here.
            if (isFromAI) {
                SharePictureActivity.Launcher.startActivityForResult(
                    it,
                    1001,
                    ShareInfoEntity(shareInfo?.createResult, shareInfo?.author),
                    isFromAI && requireView().findViewById<AppCompatImageView>(R.id.switch_model)!!.isSelected,
                    false
                )
                return
            }

            // A render is started when the banner page changed since the last one or when no
            // rendered imagePath is kept. lastImageRes is updated before the result arrives, so a
            // second click on the same page goes straight to sharing imagePath.
            if (lastImageRes != imageRes || imagePath == null) {
                lastImageRes = imageRes
                activity?.let {
                    PictureShareActivity.Launcher.startActivityForResult(
                        it,
                        1001,
                        shareInfo?.createResult?.imageUrl ?: "",
                        imageRes
                    )
                }
                return
            }
            // No activity result will arrive on this path, so the overlay is hidden here.
            hideLoading()
            imagePath?.let {
                shareToTarget(
                    context = activity,
                    launcher = if (selectedIndex != ShareTargets.targets.size - 1) {
                        launcher
                    } else {
                        null
                    },
                    arrayListOf(it)
                )
            }
        }
    }

    /**
     * Shows the vertical single-image view, also used as the fallback for unmatched layoutType.
     * modeMixed shows the description, modeSingle the recycler, and any other category neither.
     */
    private fun bindVerticalLayout() {
        Glide.with(verticalNormalImg.context)
            .load(shareInfo?.createResult?.imageUrl)
            .into(verticalNormalImg)

        verticalImg.visibility = View.GONE
        verticalAuthor.visibility = View.GONE
        verticalOriginImg.visibility = View.GONE
        verticalNormalImg.visibility = View.VISIBLE

        when (shareInfo?.createResult?.category) {
            ShareModes.modeMixed -> {
                description.visibility = View.VISIBLE
            }

            ShareModes.modeSingle -> {
                recyclerView.visibility = View.VISIBLE
                setupRecycler(recyclerView)
            }
        }
        verticalWorkDetailLayout.visibility = View.VISIBLE
        verticalLayout.visibility = View.VISIBLE
    }

    /**
     * Builds the single-image preview for layoutType, then fills every author label and, for
     * modeMulti with isMultipleModel, moves straight to the two-image view.
     */
    private fun updateLayout() {
        when (layoutType) {
            PictureRatio.SQUARE.value -> {
                Glide.with(squareNormalImg.context)
                    .load(shareInfo?.createResult?.imageUrl)
                    .into(squareNormalImg)

                squareImg.visibility = View.GONE
                squareOriginImg.visibility = View.GONE
                squareNormalImg.visibility = View.VISIBLE
                squareAuthor.visibility = View.VISIBLE
                when (shareInfo?.createResult?.category) {
                    ShareModes.modeMixed -> {
                        squareDescription.visibility = View.VISIBLE
                    }

                    ShareModes.modeSingle -> {
                        squareRecyclerView.visibility = View.VISIBLE
                        setupRecycler(squareRecyclerView)
                    }
                }
                squareLayout.visibility = View.VISIBLE

            }

            PictureRatio.VERTICAL.value -> {
                bindVerticalLayout()
            }

            PictureRatio.LANDSCAPE.value -> {
                Glide.with(landscapeNormalImg.context)
                    .load(shareInfo?.createResult?.imageUrl)
                    .into(landscapeNormalImg)

                landscapeImg.visibility = View.GONE
                landscapeOriginImg.visibility = View.GONE
                landscapeBothAuthor.visibility = View.GONE
                landscapeNormalImg.visibility = View.VISIBLE
                landscapeAuthor.visibility = View.VISIBLE
                when (shareInfo?.createResult?.category) {
                    ShareModes.modeMixed -> {
                        landscapeDescription.visibility = View.VISIBLE
                    }

                    ShareModes.modeSingle -> {
                        landscapeRecyclerView.visibility = View.VISIBLE
                        setupRecycler(landscapeRecyclerView)
                    }
                }
                landscapeLayout.visibility = View.VISIBLE
            }

            else -> bindVerticalLayout()
        }
        // All six labels get the text whichever layout is visible, so later switching between
        // views needs no rewrite.
        if (!authorText.isNullOrEmpty()) {
            author.text = authorText
            verticalAuthor.text = authorText
            landscapeAuthor.text = authorText
            landscapeBothAuthor.text = authorText
            squareAuthor.text = authorText
            squareBothAuthor.text = authorText
        }

        // bindImages runs after the single-image setup above, so the two-image view replaces it on
        // first show.
        val isMultiMode = shareInfo?.createResult?.category == ShareModes.modeMulti
        if (isMultiMode && isMultipleModel) {
            val switchButton = requireView().findViewById<AppCompatImageView>(R.id.switch_model)!!
            switchButton.isSelected = true
            bindImages()
        }
    }

    /**
     * The observed list is ignored; rows are rebuilt from createResult.description each time, and
     * a null description leaves the adapter unchanged.
     */
    private fun onItemsChanged(items: List<Any>?) {
        shareInfo?.createResult?.description?.let { description ->
            val items = viewModel.loadItems(description)
            adapter.updateItems(items)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * In AI mode with modeMulti it toggles the switch: selected shows both images through
     * bindImages, deselected restores the single-image view of the current ratio. In AI mode with
     * any other category nothing happens. In banner mode it advances pageIndex and posts it to the
     * preview.
     */
    private fun onSwitchModelClick(view: View) {
        if (isFromAI) {
            val isMultiMode = shareInfo?.createResult?.category == ShareModes.modeMulti
            if (isMultiMode) {
                val switchButton = requireView().findViewById<AppCompatImageView>(R.id.switch_model)!!
                switchButton.isSelected = !switchButton.isSelected
                if (switchButton.isSelected) {
                    bindImages()
                } else {
                    when (layoutType) {
                        PictureRatio.SQUARE.value -> {
                            squareImg.visibility = View.GONE
                            squareBothAuthor.visibility = View.GONE
                            squareOriginImg.visibility = View.GONE
                            squareNormalImg.visibility = View.VISIBLE
                            squareLayout.visibility = View.VISIBLE
                            squareAuthor.visibility = View.VISIBLE
                            // The description is made visible even if updateLayout had left it
                            // hidden for this category.
                            squareDescription.visibility = View.VISIBLE
                        }

                        PictureRatio.VERTICAL.value -> {
                            verticalImg.visibility = View.GONE
                            verticalOriginImg.visibility = View.GONE
                            verticalAuthor.visibility = View.GONE
                            verticalNormalImg.visibility = View.VISIBLE
                            verticalLayout.visibility = View.VISIBLE
                            verticalWorkDetailLayout.visibility = View.VISIBLE
                        }

                        PictureRatio.LANDSCAPE.value -> {
                            landscapeImg.visibility = View.GONE
                            landscapeBothAuthor.visibility = View.GONE
                            landscapeOriginImg.visibility = View.GONE
                            landscapeNormalImg.visibility = View.VISIBLE
                            landscapeLayout.visibility = View.VISIBLE
                            landscapeAuthor.visibility = View.VISIBLE
                            landscapeDescription.visibility = View.VISIBLE
                        }
                    }
                }
            }
        } else {
            pageIndex = PageResult.next(pageIndex)
            EventBus.getDefault().post(UpdateSharePreviewModelMsg(true, pageIndex))
            return
        }
    }

    /**
     * Runs after the save render returns with request code 1000. An empty or null imagePath only
     * hides the overlay.
     */
    fun saveImageAndNotify() {
        val context = context ?: return
        if (imagePath.isNullOrEmpty()) {
            hideLoading()
            return
        }
        // The coroutine is tied to the fragment's lifecycle and is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            var success = false
            var savedUrl: String? = null
            withContext(Dispatchers.IO) {
                // Insert the edited picture into the system gallery off the main thread.
                val source = imagePath
                // imagePath is read once into a local so the insert uses a single value.
                if (source != null) {
                    // runCatching turns any exception from the insert into a null result, which
                    // counts as failure.
                    savedUrl = runCatching {
                        MediaStore.Images.Media.insertImage(
                            context.contentResolver,
                            source,
                            File(source).name,
                            null
                        )
                    }.getOrNull()
                    success = savedUrl != null
                }
            }
            // Back on the lifecycle scope's thread after withContext, so the overlay and toast are
            // updated on the UI thread.
            hideLoading()
            if (success) {
                ToastUtil.showCenterToastById(activity, 2131887013)
            } else {
                ToastUtil.showCenterToastById(activity, 2131887014)
            }
        }
    }
}
