/*
 * Draws a row of `figures` rounded boxes on a transparent EditText, with one character centered in
 * each box and an outline on the box at the current text length. The view listens to its own text
 * changes. Each callback refreshes currentLength and schedules a redraw, and afterTextChanged
 * trims over-long input and reports completion. onMeasure splits the width into itemWidth, which
 * onDraw reads, so the box layout follows the last measure pass. A touch takes focus, moves the
 * cursor to the end and asks for the soft keyboard.
 */
package painter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import app.core.core.R.color
import app.core.core.R.styleable

/**
 * 验证码输入框
 * @property radius Float 圆角
 * @property selectedBackgroundColor Int 选中的背景色
 * @property backgroundPaint Paint
 * @property selectedPaint Paint
 * @property verCodeMargin Int 输入框间隔
 * @property currentLength Int
 * @property figures Int 输入框数量
 * @property listener OnVerificationCodeChangedListener?
 * @property selectedBorderWidth Int 默认1
 * @property itemWidth Int
 */
class VerCodeEditText : AppCompatEditText, TextWatcher {

    /**
     * onInputCompleted runs whenever the text length reaches figures, including after pasted text
     * is trimmed. onTextChanged passes on the raw change arguments.
     */
    interface OnVerificationCodeChangedListener {
        fun onInputCompleted(s: CharSequence?)
        fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
    }

    /**
     * Set only in onMeasure: the share of the measured width given to one box, before padding is
     * removed.
     */
    private var itemWidth = 0
    private var radius = 0f
    private var backgroundPaint: Paint? = null
    private var selectedPaint: Paint? = null
    private var verCodeMargin = 0
    /**
     * Index of the outlined box. It equals the text length, so when all figures are filled no
     * index matches and no box is outlined.
     */
    private var currentLength = 0
    /**
     * Number of boxes, 4 unless set in XML. onMeasure divides by it, so it must be at least 1.
     */
    private var figures = 0
    private var listener: OnVerificationCodeChangedListener? = null
    private var selectedBackgroundColor = 0
    private var selectedBorderWidth = 0

    /**
     * Delegates with defStyleAttr 0.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attributeSet, defStyleAttr) {
        // Attributes must be read before initPaints, because the paints copy
        // selectedBackgroundColor and selectedBorderWidth.
        initAttrs(attributeSet)
        // A transparent background leaves only the boxes drawn in onDraw visible.
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        initPaints()
        isFocusableInTouchMode = true
        // 添加文本变化监听器
        super.addTextChangedListener(this)
    }

    /**
     * 输入文字变化后的回调
     */
    override fun afterTextChanged(s: Editable) {
        currentLength = text!!.length
        postInvalidate()
        // Completion fires when the length equals figures, including after over-long text is trimmed.
        if (text!!.length == figures) {
            listener?.onInputCompleted(text)
        } else if (text!!.length > figures) {
            // 粘贴时若超过指定长度，则移除多余的字符
            removeTextChangedListener(this)
            // The listener is detached while trimming so this delete does not re-enter this
            // method. The trimmed text is reported as completed.
            text!!.delete(figures, text!!.length)
            // The watcher is attached again so that later typing still updates the boxes.
            addTextChangedListener(this)
            listener?.onInputCompleted(text)
        }
    }

    /**
     * 在与文本相关的更改发生之前调用此方法。此方法的意图是通知文本对象即将发生的更改。
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Runs while the old text is still in place, so the redraw it schedules shows the length
        // before the edit.
        currentLength = text!!.length
        postInvalidate()
    }

    /**
     * super.onDraw is not called, so the EditText's own text and cursor are never drawn. Only the
     * boxes and the centered characters appear.
     */
    override fun onDraw(canvas: Canvas) {
        currentLength = text!!.length
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        val paddingTop = paddingTop
        val paddingBottom = paddingBottom
        // Padding is taken from every box, not once from the view. For example, itemWidth 150 with
        // 10 px padding on each side gives 130 px boxes.
        val itemWidthWithoutPadding = itemWidth - paddingLeft - paddingRight
        val itemHeightWithoutPadding = measuredHeight - paddingTop - paddingBottom
        for (i in 0 until figures) {
            canvas.save()
            // With 130 px boxes and a 12 px margin, box 2 spans left 284 to right 414. The boxes
            // start at x = 0, so the left padding does not shift them.
            val itemDeltaLeft = i * itemWidthWithoutPadding + i * verCodeMargin
            val itemRight = itemDeltaLeft + itemWidthWithoutPadding
            canvas.drawRoundRect(itemDeltaLeft.toFloat(), 0f, itemRight.toFloat(), itemHeightWithoutPadding.toFloat(), radius, radius, backgroundPaint!!)
            // Half the stroke width keeps the outline inside the box's bounds. For example, a 4 px
            // border is drawn 2 px in from each edge.
            val inset = selectedBorderWidth / 2
            //选中时绘制选中背景色.
            if (i == currentLength) {
                canvas.drawRoundRect(
                    (itemDeltaLeft + inset).toFloat(),
                    inset.toFloat(),
                    (itemRight - inset).toFloat(),
                    (itemHeightWithoutPadding - inset).toFloat(),
                    radius,
                    radius,
                    selectedPaint!!
                )
            }
            canvas.restore()
        }
        // 绘制文本
        val str = text.toString()
        for (i in str.indices) {
            // 保存画布状态的副本到堆栈中
            canvas.save()
            val itemDeltaLeft = i * itemWidthWithoutPadding + i * verCodeMargin
            // Horizontal center of box i. With Align.CENTER, this x is the middle of the glyph.
            val x = itemDeltaLeft + itemWidthWithoutPadding / 2
            val paint = paint
            paint.textAlign = Paint.Align.CENTER
            paint.color = currentTextColor
            val fontMetrics = paint.fontMetrics
            // y 应该是基线,所以要加上高度的一半
            val y = (itemHeightWithoutPadding - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top
            canvas.drawText(str[i].toString(), x.toFloat(), y, paint)
            // 从画布状态的堆栈中恢复画布状态
            canvas.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        if (widthSpecMode != MeasureSpec.EXACTLY) {//不是精确值时,测量值=屏幕宽.
            widthSpecSize = screenWidth(context)
        }
        // For example, width 1080, 4 figures and a 24 px margin give (1080 - 72) / 4 = 252 px per
        // box.
        itemWidth = (widthSpecSize - (figures - 1) * verCodeMargin) / figures
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        // Without an exact height, the height equals itemWidth, so the boxes come out square.
        if (heightSpecMode != MeasureSpec.EXACTLY) {//不是精确值时,高=项宽.
            setMeasuredDimension(widthSpecSize, itemWidth)
        } else {
            setMeasuredDimension(widthSpecSize, heightSpecSize)
        }
    }

    /**
     * 文本变化时调用
     * @param s 变更后的文字
     * @param start 开号
     * @param before 变更前长度
     * @param count 变更长度
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        currentLength = text!!.length
        postInvalidate()
        listener?.onTextChanged(text, start, before, count)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                requestFocus()
                // Placing the cursor after the last character makes new input append, keeping box
                // order matched to character order.
                setSelection(text!!.length)
                showSoftKeyboard(context)
                // The base touch handling is skipped. Returning false means the view does not
                // claim the gesture, so the rest of that gesture's events do not reach it.
                return false
            }
            else -> return super.onTouchEvent(event)
        }
    }

    /**
     * Only triggers a redraw. itemWidth is recalculated when onMeasure next runs.
     */
    fun setFigures(figures: Int) {
        this.figures = figures
        postInvalidate()
    }

    /**
     * 设置监听器
     * @param listener OnVerificationCodeChangedListener
     */
    fun setOnVerificationCodeChangedListener(listener: OnVerificationCodeChangedListener?) {
        this.listener = listener
    }

    /**
     * Takes a color resource id, not a color value, and resolves it before updating the outline
     * paint.
     */
    fun setSelectedBackgroundColor(@ColorRes color: Int) {
        selectedBackgroundColor = getColorCompat(color)
        selectedPaint?.color = selectedBackgroundColor
        postInvalidate()
    }

    fun setVerCodeMargin(verCodeMargin: Int) {
        this.verCodeMargin = verCodeMargin
        postInvalidate()
    }

    // 隐藏键盘
    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Full display width in pixels. onMeasure uses it when the parent gives no exact width.
     */
    fun screenWidth(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    /**
     * Defaults are 4 figures, no margin, a 6 dp radius, a 1 dp border and the library's color for
     * the outline.
     */
    private fun initAttrs(attributeSet: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attributeSet, styleable.VerCodeEditText)
        figures = typedArray.getInteger(styleable.VerCodeEditText_figures, 4)
        verCodeMargin = typedArray.getDimension(styleable.VerCodeEditText_verCodeMargin, 0f).toInt()
        radius = typedArray.getDimension(styleable.VerCodeEditText_radius, dp(6).toFloat())
        selectedBorderWidth = typedArray.getDimension(styleable.VerCodeEditText_selectedBackgroundWidth, dp(1).toFloat()).toInt()
        selectedBackgroundColor = typedArray.getColor(styleable.VerCodeEditText_selectedBackgroundColor, getColorCompat(color.color_ff9f9f9))
        typedArray.recycle()
        // Forced left-to-right so that box 0 is always the leftmost one, matching the drawing from
        // x = 0.
        layoutDirection = View.LAYOUT_DIRECTION_LTR
    }

    // 转换dp
    fun dp(dpValue: Int): Int {
        // The result is truncated to an int. For example, at density 1.5, dp(6) is 9 px, and dp(1)
        // at density 1.75 is 1 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue.toFloat(), resources.displayMetrics).toInt()
    }

    private fun getColorCompat(@ColorRes color: Int): Int {
        return ContextCompat.getColor(context, color)
    }

    // 显示键盘
    private fun showSoftKeyboard(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED asks the input method to show the keyboard even though the touch was not
        // passed to the EditText's own handling.
        imm.showSoftInput(this, InputMethodManager.SHOW_FORCED)
    }

    /**
     * The selected paint draws only a stroke outline over the filled background box that
     * backgroundPaint draws underneath.
     */
    private fun initPaints() {
        selectedPaint = Paint()
        selectedPaint!!.color = selectedBackgroundColor
        selectedPaint!!.style = Paint.Style.STROKE
        selectedPaint!!.strokeWidth = selectedBorderWidth.toFloat()
        backgroundPaint = Paint()
        backgroundPaint!!.color = Color.parseColor("#F9F9F9")
    }

}
