/*
 * Drives a text-to-picture screen: the user types or dictates a prompt, picks a style from cards
 * loaded through an activity-scoped PageViewModel, picks one of three aspect ratios, and then
 * starts creation. onCreateContent must build the views before readIntentExtras, because the
 * LiveData observer registered there writes into those views and the style RecyclerView. Selection
 * state lives in selectedStyle and selectedScale, which the item callbacks, onStyleSelected and
 * onItemsChanged all rewrite. The typed text is mirrored into the companion's pendingText so
 * onResume can restore it. Starting creation goes through a login check and, for non-VIP users, an
 * ad step; CreatingActivity then gets the prompt, the style's image parameters and a screenshot
 * held in a static field that onDestroy clears.
 */
package app.discover.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.R
import app.account.login.VipStatusManager
import app.ui.adapter.AiResultFragment as ScaleItemBinder
import app.ui.adapter.CardViewHolder as StyleItemBinder
import common.data.prefs.store.AppPrefs as KvStore
import app.launch.ActivityLauncher
import app.config.loader.CreateConfigLoader
import app.config.loader.AnalyticsTracker.AiCreateSwitch as IntentInfo
import app.model.CreatePictureScaleItemEntity
import app.model.CreatePictureStyleItemEntity
import app.model.PictureRatio
import app.ai.bean.PlaceholderItem
import app.ai.bean.ImageParams
import app.ai.bean.PageState
import app.model.ErrorFullEntity
import app.analytics.events.logTypedEvent
import com.ai.service.login.LoginConfig
import common.core.view.ClickUtils as ClickHelper
import com.ai.ui.SimpleTextWatcher
import app.ui.model.MultiTypeAdapter
import app.ad.dialog.ClickThrottle
import app.ad.dialog.ShareAdHelper
import com.blankj.utilcode.util.ImageUtils
import app.ad.dialog.ToastUtil
import app.category.viewmodel.PageViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import painter.CreatingActivity
import painter.ThirdLoginActivity
import speech.input.util.check.SpeechCheck

class AsyncLoader : AiResultFragment() {

    /**
     * Filled from the "intentKeyInfo" argument and handed to PageViewModel.setArguments. It stays
     * null when the argument is missing or of another type.
     */
    private var intentInfo: IntentInfo? = null
    /**
     * Comes from the hosting activity's ViewModelProvider. It stays null if the fragment had no
     * activity when readIntentExtras ran, and then the refresh calls elsewhere do nothing.
     */
    private var pageViewModel: PageViewModel? = null

    /**
     * styleAdapter holds the style cards built in onItemsChanged; scaleAdapter holds the three
     * ratio items built in readIntentExtras.
     */
    private val styleAdapter = MultiTypeAdapter()
    private val scaleAdapter = MultiTypeAdapter()

    /**
     * Binders are registered at construction, so both adapters can render their entity types
     * before any items arrive. Each binder reports taps back to the matching selection callback.
     */
    init {
        styleAdapter.register(CreatePictureStyleItemEntity::class.java, StyleItemBinder(::onStyleItemSelected))
        scaleAdapter.register(CreatePictureScaleItemEntity::class.java, ScaleItemBinder(::onScaleItemSelected))
    }

    /**
     * Card id chosen through onStyleSelected; -1 means none, and then onItemsChanged builds styles
     * from the first item of each emission.
     */
    private var selectedStyleId = -1

    //选中的风格
    private var selectedStyle: CreatePictureStyleItemEntity? = null
    /**
     * Current ratio. readIntentExtras sets it to the first (vertical) entry, and
     * onScaleItemSelected replaces it only while it is non-null.
     */
    private var selectedScale: CreatePictureScaleItemEntity? = null

    /**
     * Analytics source sent with both logged events and copied into the tracking params of a
     * creation.
     */
    var fromSource: String? = null
    private lateinit var editText: EditText

    //清除
    private lateinit var clearView: TextView

    //风格
    private lateinit var styleView: TextView
    private lateinit var scaleView: TextView

    private lateinit var inputTipView: TextView
    private lateinit var styleRecyclerView: RecyclerView
    private lateinit var smallPressSpeechButton: ImageView
    private lateinit var errorView: View
    private lateinit var currentCountView: TextView
    private lateinit var errorLayout: View
    private lateinit var errorFilterTouchLayout: View
    private lateinit var errorMessageView: TextView

    /**
     * Clears the screenshot that showSoftKeyboardOrFinish hands to CreatingActivity.screenshot.
     */
    override fun onDestroy() {
        super.onDestroy()
        CreatingActivity.screenshot = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding the fragment also closes the soft keyboard, if hideKeyboard finds it open.
        if (hidden) {
            hideKeyboard()
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores text typed in an earlier instance, since pendingText lives in the companion.
        // Setting it runs textWatcher again, which refreshes the counter, the buttons and
        // pendingText itself.
        editText.setText(pendingText)
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        // Views come first because readIntentExtras registers an observer whose callback writes
        // into errorMessageView, styleRecyclerView and the adapters.
        initViews()
        readIntentExtras()
        // Any exception from the first-run guide is caught and dropped, so screen setup still
        // completes.
        try {
            scheduleVoiceGuild()
        } catch (e: Exception) {
        }
    }

    /**
     * Style card tap handler. It acts only when a style is already selected and the tapped card is
     * a different object; it then flips the flags on both entities and redraws both rows.
     */
    private fun onStyleItemSelected(item: CreatePictureStyleItemEntity) {
        val last = selectedStyle
        if (last == null) {
            return
        }
        if (last === item) {
            return
        }
        last.setSelected(false)
        item.setSelected(true)

        // Both indexes are looked up before selectedStyle changes. indexOf gives -1 for an entity
        // that is no longer in the adapter list.
        val index = styleAdapter.items.indexOf(last)
        val newIndex = styleAdapter.items.indexOf(item)
        // A card with an empty name is flagged selected but does not become selectedStyle, so the
        // style used for creation stays the previous one.
        if (item.getName().isNotEmpty()) {
            selectedStyle = item
        }
        styleAdapter.notifyItemChanged(index)
        styleAdapter.notifyItemChanged(newIndex)
        // Logged for every accepted tap with the tapped card's id, even when selectedStyle was not
        // replaced.
        logTypedEvent(
            "SelectStyle", fromSource,
            style = item.getId(),
            type = "TextCreate"
        )
    }

    /**
     * Ratio tap handler. The visual flags change whenever a different item is tapped.
     * selectedScale and the row refresh change only when a previous ratio exists, which
     * readIntentExtras ensures by preselecting the first ratio.
     */
    private fun onScaleItemSelected(item: CreatePictureScaleItemEntity) {
        val last = selectedScale
        if (last === item) {
            return
        }
        last?.setSelected(false)
        item.setSelected(true)
        val lastScale = selectedScale
        if (lastScale != null) {
            val index = scaleAdapter.items.indexOf(lastScale)
            val newIndex = scaleAdapter.items.indexOf(item)
            selectedScale = item
            scaleAdapter.notifyItemChanged(index)
            scaleAdapter.notifyItemChanged(newIndex)
        }
    }

    /**
     * Gate chain: a logged-out user goes to ThirdLoginActivity when login is offered, and a
     * non-VIP user goes through an ad. Otherwise, or when no ad is shown, creation proceeds
     * through showSoftKeyboardOrFinish.
     */
    private fun startCreate() {
        val activity = activity ?: return
        if (LoginConfig.isLoginAvailable()) {
            if (!VipStatusManager.isLoggedIn()) {
                ThirdLoginActivity.startActivity(
                    activity,
                    "StartCreate",
                    "TextCreate"
                )
                return
            }
        }

        if (!VipStatusManager.isVip()) {
            // With no ad ready, the request is parked in a callback and this call returns. The
            // callback retries startCreate only if the activity is still alive and an ad is now
            // present; otherwise it shows a toast.
            if (ShareAdHelper.adContainer == null) {
                // 广告加载完成后重新尝试创作
                ShareAdHelper.setLoginCallback {
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        if (ShareAdHelper.adContainer == null) {
                            ToastUtil.showCenterToastById(activity, 2131886850)
                        } else {
                            startCreate()
                        }
                    }
                }
                return
            }
            val currentAd = ShareAdHelper.adContainer
            if (currentAd != null) {
                // A true result means the ad is on screen and its callbacks resume the flow:
                // close, reward and failure all go on to creation, while the VIP choice calls
                // ActivityLauncher.launchForResult with request code 1001. A false result falls
                // through to creation below.
                if (ShareAdHelper.showAd(
                        activity,
                        "CreateStart",
                        currentAd,
                        onClose = { showSoftKeyboardOrFinish() },
                        onVip = {
                            ActivityLauncher.launchForResult(
                                activity,
                                "StartCreate",
                                "TextCreate",
                                1001,
                                true,
                                false,
                                false
                            )
                        },
                        onReward = { showSoftKeyboardOrFinish() },
                        onFail = { showSoftKeyboardOrFinish() }
                    )
                ) {
                    return
                }
            }
        }

        showSoftKeyboardOrFinish()
    }

    /**
     * Treats the keyboard as open when the visible frame ends above two thirds of the decor
     * height. For a 2400 px decor the limit is 1600, so a visible bottom of 1400 counts as open
     * and 2400 does not.
     */
    private fun isKeyboardOpen(activity: FragmentActivity): Boolean {
        val h = activity.window.decorView.height
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        return h * 2 / 3 > rect.bottom
    }

    /**
     * The event is logged right after startCreate returns, whether that call went on to creation,
     * login or an ad, with the style id current at that moment.
     */
    override fun onTextCreateClick() {
        startCreate()
        logTypedEvent(
            "CreateStart", fromSource,
            style = selectedStyle?.getId(),
            type = "TextCreate"
        )
    }

    /**
     * Sets the progress state to whether both a prompt and a style exist, and resets the title
     * tip. Does nothing without an attached activity.
     */
    private fun scrollStyleList() {
        val context = activity ?: return
        setStyleProgress(hasInputAndStyle())
        setTitleText(context.getString(R.string.tips_can_create_picture))
    }

    private fun hideKeyboard() {
        val activity: FragmentActivity? = activity
        if (activity != null && isKeyboardOpen(activity)) {
            val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }

    /**
     * Creation requires non-empty text and a selected style; text made only of spaces still counts
     * as input.
     */
    private fun hasInputAndStyle(): Boolean {
        activity
        return editText.text.isNotEmpty() && selectedStyle != null
    }

    /**
     * Inserts at the start of the current selection, so added text lands at the cursor and leaves
     * any selected text in place.
     */
    override fun insertText(text: String) {
        val editable: Editable = editText.getEditableText()
        editable.insert(editText.selectionStart, text)
    }

    /**
     * Records the card id, installs a placeholder style that has only that id and an empty name,
     * and asks for fresh data. onItemsChanged then builds the cards from the PageState with that
     * id.
     */
    override fun onStyleSelected(cardId: Int, id: Int) {
        selectedStyleId = cardId
        selectedStyle = CreatePictureStyleItemEntity(
            id.toString(),
            "",
            "",
            false,
            PlaceholderItem("", false)
        )
        pageViewModel?.refresh()
    }

    override fun onConfirm() {
        scrollStyleList()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        setContentView(2131559110)
        styleView = findViewById(R.id.current_length)
        scaleView = findViewById(R.id.current_scale)
        inputTipView = findViewById(R.id.read_voice)
        errorView = findViewById(R.id.container_error)
        currentCountView = findViewById(R.id.color)
        smallPressSpeechButton = findViewById(R.id.small_press_speech_button)

        val context = context
        if (context != null) {
            val color = ContextCompat.getColor(context, R.color.txtmorestyles)
            inputTipView.setTextColor(color)
            styleView.setTextColor(color)
            scaleView.setTextColor(color)
        }

        val editText = findViewById<EditText>(R.id.delete_text)
        editText.addTextChangedListener(textWatcher)

        val editorContext = editText.context
        if (editorContext != null) {
            editText.setHintTextColor(ContextCompat.getColor(editorContext, R.color.hint))
            editText.setTextColor(ContextCompat.getColor(editorContext, R.color.rootbg))
        }
        this.editText = editText

        val clearView = findViewById<TextView>(R.id.cl_main)
        // Starts disabled; textWatcher enables it once the text is non-empty.
        clearView.isEnabled = false
        clearView.setOnClickListener(::onClearClick)
        clearView.setTextColor(
            ContextCompat.getColorStateList(
                clearView.context, R.color.txt_main_style_text_color
            )
        )
        this.clearView = clearView

        val templateView = findViewById<View>(R.id.mature_view)
        templateView.setOnClickListener(::onTemplateClick)

        smallPressSpeechButton.setImageResource(R.drawable.create_and_wait)

        run {
            val view = findViewById<RecyclerView>(R.id.rose16)
            this.styleRecyclerView = view
            // Only the adapter is set here. onItemsChanged installs the grid layout manager once
            // data arrives.
            view.setAdapter(styleAdapter)
        }

        run {
            val recyclerView = findViewById(R.id.key_text_root) as RecyclerView
            val recyclerViewContext = getContext()
            if (recyclerViewContext != null) {
                // Orientation 0 is horizontal, so the three ratios sit in one row. Without a
                // context, this list gets no layout manager or adapter.
                recyclerView.setLayoutManager(LinearLayoutManager(recyclerViewContext, 0, false))
                recyclerView.setAdapter(this.scaleAdapter)
            }
        }

        // Both touch listeners close the keyboard on any touch and return false, so the touch
        // still reaches the views.
        findViewById<View>(R.id.k).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                hideKeyboard()
                return false
            }
        })

        findViewById<View>(com.kwad.sdk.R.id.scrollView)
            .setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                    hideKeyboard()
                    return false
                }
            })
        smallPressSpeechButton.setOnClickListener(::onCreateClick)

// 错误信息展示
        errorLayout = findViewById<View>(R.id.pull_to_refresh)
        errorFilterTouchLayout = findViewById<View>(R.id.ll_error)

        // 拦截错误遮罩下的触摸事件
        errorFilterTouchLayout.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                return true
            }
        })
        errorMessageView = findViewById<TextView>(R.id.txtFreeText)
        // Tapping the error area hides the overlay and reloads; an error at the end of the next
        // result shows the overlay again.
        ClickHelper.setOnClick(errorLayout) {
            errorFilterTouchLayout.visibility = View.GONE
            pageViewModel?.refresh()
        }

        val vipText = findViewById<TextView>(R.id.txtCreateDescription)
        val owner = SpannableStringBuilder(vipText.text.toString())
        // Colors the characters at index 2 and 3 of the existing text. The text must be at least
        // four characters long, or setSpan rejects the range.
        owner.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(vipText.context, R.color.main_launch)
            ),
            2, 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        vipText.text = owner
    }

    private fun readIntentExtras() {
        val arguments = arguments
        // Reads the value newInstance stored; anything that is not an IntentInfo becomes null.
        val extras = arguments?.getSerializable("intentKeyInfo")
        val intentInfo = if (extras is IntentInfo) {
            extras
        } else {
            null
        }
        this.intentInfo = intentInfo
        // The observer captures this one list and reuses it for every emission; onItemsChanged
        // clears and refills it, then copies it into styleAdapter.
        val items = ArrayList<Any>()
        val activity = activity
        if (activity != null) {
            // Scoped to the activity, so the view model and its data outlive this fragment, while
            // the observer is tied to the fragment's lifecycle.
            val viewModel = ViewModelProvider(activity).get(PageViewModel::class.java)
            this.pageViewModel = viewModel
            viewModel.setArguments(intentInfo)
            viewModel.liveData.observe(
                this,
                Observer { newItems ->
                    onItemsChanged(items, newItems)
                })
            // Refreshing right after observing requests the style list once at startup.
            viewModel.refresh()
        }

        val scaleItems = ArrayList<CreatePictureScaleItemEntity>()
        // Fixed order is vertical, square, landscape. Vertical is created flagged selected, to
        // match selectedScale below.
        scaleItems.add(
            CreatePictureScaleItemEntity(
                PictureRatio.VERTICAL,
                this.getString(R.string.main_fullscreen_ratio),
                true
            )
        )
        scaleItems.add(
            CreatePictureScaleItemEntity(
                PictureRatio.SQUARE,
                this.getString(R.string.square_ratio),
                false
            )
        )
        scaleItems.add(
            CreatePictureScaleItemEntity(
                PictureRatio.LANDSCAPE,
                this.getString(R.string.landscape_ratio),
                false
            )
        )
        // Replaces any earlier items, so repeated calls do not stack ratios.
        scaleAdapter.items.clear()
        scaleAdapter.items.addAll(scaleItems)
        this.selectedScale = scaleItems[0]
    }

    /**
     * An empty newItems clears the style list. A trailing ErrorFullEntity marks an error: its
     * content text is shown on the touch-blocking overlay.
     */
    private fun onItemsChanged(items: MutableList<Any>, newItems: List<Any>) {
        items.clear()
        if (newItems.isNotEmpty()) {
            // Only the last element is checked for an error; an error entry elsewhere in the list
            // is treated as data.
            val lastItem = newItems[newItems.size - 1]
            if (lastItem is ErrorFullEntity) {
                errorMessageView.setText(lastItem.getContent())
                errorFilterTouchLayout.visibility = View.VISIBLE
            } else {
                errorFilterTouchLayout.visibility = View.GONE
            }
            // Runs before the style is re-chosen below, so the progress state reflects the
            // selection held before this emission.
            scrollStyleList()

            // Uses the first card by default. If a card id was chosen, the last PageState with
            // that id wins.
            var item = newItems[0]
            // Example: with selectedStyleId 7 and PageState items for ids 3 and 7, the id 7 state
            // is used. If none matches, newItems[0] stays; when that is not a PageState, no style
            // cards are built.
            if (selectedStyleId > -1) {
                for (newItem in newItems) {
                    if (newItem is PageState) {
                        if (newItem.getId() == selectedStyleId) {
                            item = newItem
                        }
                    }
                }
            }
            if (item is PageState) {
                var hasSelectedStyle = false
                for (styleItem in item.getPlaceholders()) {
                    val styleId = styleItem.getWallpaperId()
                    val styleTitle = styleItem.getTitleText()
                    val styleUrl = styleItem.getThumbnail()
                    var isSelected = false
                    // Only the first card whose title equals the current style name is flagged;
                    // later cards with the same title stay unselected.
                    if (!hasSelectedStyle) {
                        val currentTitle = styleItem.getTitleText()
                        isSelected = if (currentTitle == selectedStyle?.getName()) {
                            hasSelectedStyle = true
                            true
                        } else {
                            false
                        }
                    }
                    val entity = CreatePictureStyleItemEntity(
                        styleId,
                        styleTitle,
                        styleUrl,
                        isSelected,
                        styleItem
                    )
                    // selectedStyle is replaced by the freshly built entity, so it points into the
                    // new list instead of at an object from an older emission.
                    if (entity.isSelected()) {
                        selectedStyle = entity
                    }
                    items.add(entity)
                }
                // 没有匹配到已选风格时默认选中第一个
                if (items.isNotEmpty() && !hasSelectedStyle) {
                    val last = (items[0] as CreatePictureStyleItemEntity).getId().length
                    if (last > 0) {
                        (items[0] as CreatePictureStyleItemEntity).setSelected(true)
                    }
                    if ((items[0] as CreatePictureStyleItemEntity).getName().length > 0) {
                        selectedStyle = items[0] as CreatePictureStyleItemEntity
                    }
                }
            }
        }
        val context = context
        if (context != null) {
            // Fewer than 9 cards use a vertical 4-column grid, so 8 cards form two rows. 9 or more
            // use a 2-row grid that scrolls sideways (orientation 0). An empty emission also ends
            // here, with a 4-column grid and an empty adapter.
            if (items.size < 9) {
                styleRecyclerView.layoutManager = GridLayoutManager(context, 4, 1, false)
            } else {
                styleRecyclerView.layoutManager = GridLayoutManager(context, 2, 0, false)
            }
            styleAdapter.items.clear()
            styleAdapter.items.addAll(items)
        }
    }

    /**
     * Acts only when ClickThrottle.isFastClick() returns true. The cleared text reaches
     * textWatcher, which disables this view again.
     */
    private fun onClearClick(view: View) {
        if (!ClickThrottle.isFastClick()) {
            return
        }
        editText.setText("")
    }

    private fun onTemplateClick(view: View) {
        if (!ClickThrottle.isFastClick()) {
            return
        }
        // Fills the box with a random keyword from CreateConfigLoader and moves the cursor to its
        // end, so further typing appends.
        editText.setText(CreateConfigLoader.instance.getRandomKeyWord())
        editText.setSelection(editText.text.length)
    }

    /**
     * Voice input starts only when SpeechCheck reports it available; otherwise a toast is shown.
     */
    private fun onCreateClick(view: View) {
        val activity = activity ?: return
        if (!SpeechCheck.isAvailable(activity)) {
            ToastUtil.showToastById(activity, 2131886851)
            return
        }
        startVoiceInput(true)
    }

    /**
     * Without both a prompt and a style, the keyboard is forced up and a hint toast is shown.
     * Otherwise creation starts in a MainScope coroutine.
     */
    private fun showSoftKeyboardOrFinish() {
        val activity = activity ?: return
        if (!hasInputAndStyle()) {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
            ToastUtil.showToastById(activity, R.string.create_style_tip)
            return
        }
        MainScope().launch {
            // A screenshot of the whole window goes into the static field before CreatingActivity
            // starts; onDestroy clears it.
            CreatingActivity.screenshot = activity.window?.decorView?.let { ImageUtils.view2Bitmap(it) }
            // 提示词最多取500字
            var prompt = editText.text.toString()
            // For example, a 620-character prompt is cut to its first 500 characters.
            if (prompt.length > 500) {
                prompt = prompt.substring(0, 500)
            }
            val styleParams = selectedStyle?.getInfo()?.getImageParams()
            // Where the creation came from, in the form CreatingActivity takes it.
            val trackInfo = ImageParams()
            trackInfo.pictureCorrelation = fromSource
            trackInfo.style = "TextCreate"

            // Missing style params leave each matching field null. The ratio is passed as the
            // string form of the selected PictureRatio value, and the ninth argument is always
            // null.
            val imageParams = ImageParams(
                styleParams?.getKeyWord(),
                selectedScale?.getScale()?.getValue()?.toString(),
                styleParams?.getStyle(),
                styleParams?.getGuidingForce(),
                styleParams?.getEngine(),
                styleParams?.getFacialEnhancement(),
                styleParams?.getColorMania(),
                styleParams?.getPictureCorrelation(),
                null,
                styleParams?.getReferenceDrawing()
            )
            CreatingActivity.start(
                activity,
                CreatingActivity.TYPE_TEXT,
                imageParams,
                prompt = prompt,
                params = trackInfo
            )
        }
    }

    private fun playAlphaAnimation() {
        // Nine keyframes over 3000 ms give eight 375 ms steps, so the view blinks in three times
        // and ends fully transparent.
        val animators = ObjectAnimator.ofFloat(findViewById<View>(R.id.dropStatistics), View.ALPHA, 0f, 1f, 0f, 0f, 1f, 0f, 0f, 1f, 0f)
        animators.setDuration(3000L)
        animators.start()
    }

    // 首次进入时闪烁一次语音引导
    private fun scheduleVoiceGuild() {
        // The flag is written right after the blink is posted, so the 200 ms delayed blink is
        // scheduled only while the flag is unset.
        if (!KvStore.getInstance().getBoolean("toastKeyVoiceGuild")) {
            Handler(Looper.getMainLooper()).postDelayed(
                { playAlphaAnimation() },
                200L
            )
            KvStore.getInstance().putBoolean("toastKeyVoiceGuild", true)
        }
    }


    companion object {
        /**
         * Shared by every instance of this fragment in the process, so typed text survives a new
         * instance and onResume restores it.
         */
        private var pendingText = ""

        /**
         * Stores intentInfo under the key readIntentExtras reads; a null value leads to a null
         * intentInfo there.
         */
        fun newInstance(intentInfo: IntentInfo?): AsyncLoader {
            val fragment = AsyncLoader()
            val args = Bundle()
            args.putSerializable("intentKeyInfo", intentInfo)
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Net effect of afterTextChanged: the voice button is enabled exactly when the text has at
     * most 300 characters. With a context, 301 characters show errorView and color the counter
     * main_vip; 300 characters hide errorView and color it divider.
     */
    private val textWatcher = object : SimpleTextWatcher() {

        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            if (s == null) {
                return
            }
            val length = s.toString().length
            val context = context
            // 超过300字时显示错误提示
            if (context != null) {
                if (300 < length) {
                    errorView.visibility = View.VISIBLE
                    currentCountView.setTextColor(ContextCompat.getColor(context, R.color.main_vip))
                    smallPressSpeechButton.isEnabled = true
                } else {
                    errorView.visibility = View.GONE
                    currentCountView.setTextColor(ContextCompat.getColor(context, R.color.divider))
                    smallPressSpeechButton.isEnabled = false
                }
            }
            if (smallPressSpeechButton.isEnabled && length > 300) {
                smallPressSpeechButton.isEnabled = false
            } else if (smallPressSpeechButton.isEnabled == false && length <= 300) {
                smallPressSpeechButton.isEnabled = true
            }
            // Mirrored into the companion on every change so onResume can restore it.
            pendingText = s.toString()
            currentCountView.text = "" + length
            clearView.isEnabled = length > 0
            // While the keyboard is up, each edit re-runs onConfirm, which refreshes the progress
            // state and the title.
            if (isKeyboardShown()) {
                onConfirm()
            }
        }
    }
}
