package painter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide

/**
 * Picture card: an image with an optional title line at the bottom and two corner drawables. The
 * image loads only when render is asked to draw it now; otherwise only the title is set.
 */
class PainterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val titleView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setShadowLayer(2f, 0f, 1f, Color.BLACK)
        maxLines = 2
        val pad = (6 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }
    private val leftView = ImageView(context)
    private val rightView = ImageView(context)
    private var renderedUrl: String? = null

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        addView(leftView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        addView(rightView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }

    fun setDrawableLeft(drawable: Drawable?) {
        leftView.setImageDrawable(drawable)
    }

    fun setDrawableRight(drawable: Drawable?) {
        rightView.setImageDrawable(drawable)
    }

    /**
     * Sets the title and, when isRender, loads url sized to width x height (the view's own size
     * when those are 0). The same url is not loaded twice in a row.
     */
    fun render(url: String?, title: String?, width: Int, height: Int, isRender: Boolean) {
        titleView.text = title
        if (!isRender || url.isNullOrEmpty() || url == renderedUrl) return
        renderedUrl = url
        var request = Glide.with(imageView).load(url)
        if (width > 0 && height > 0) request = request.override(width, height)
        request.into(imageView)
    }

    /** Shows an item (an emoji) drawn by ResourceProvider's loader, or the placeholder. */
    fun display(placeholder: Drawable?, item: app.data.model.ItemModel?, extra: Any?) {
        renderedUrl = null
        imageView.setImageDrawable(app.ad.dialog.ResourceProvider.instance.getLoader().load(item, context) ?: placeholder)
    }

    fun setImage(uri: Uri?) {
        renderedUrl = null
        Glide.with(imageView).load(uri).into(imageView)
    }

    /** Draws the view as it is now into a new bitmap; a view not laid out yet gives 1x1. */
    fun capture(): Bitmap {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return bitmap
    }
}
