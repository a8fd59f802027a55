/*
 * Models an emoji as a tree in which each emoji may have variants and each variant keeps a link
 * back to its parent. The constructor attaches every variant to the new instance, and `base`
 * follows those links to the topmost emoji. Equality, hashing and the text form use the public
 * fields and the variants but never the parent. Parceling writes the fields, then each variant
 * without its parent, then the parent, and `CREATOR` reads them back in that same order.
 */
package app.cache.store.lookup

import android.os.Parcel
import android.os.Parcelable
import app.cache.store.ItemModel

class GoogleEmoji(
    override val unicode: String,
    val shortcodes: List<String>,
    val x: Int,
    val y: Int,
    val isDuplicate: Boolean,
    override val variants: List<GoogleEmoji> = emptyList(),
    parent: GoogleEmoji? = null
) : ItemModel, Parcelable {

    /**
     * Mutable so that a containing emoji's `init` can attach itself after this object is built;
     * two emojis that differ only in parent compare equal.
     */
    private var parent: GoogleEmoji? = parent

    // Walks up the parent chain to the top-most emoji.
    override val base: GoogleEmoji by lazy(LazyThreadSafetyMode.NONE) {
        // Computed on first access and then cached, so a later change of `parent` does not change
        // it; mode NONE means there is no locking.
        var current = this
        while (current.parent != null) {
            current = current.parent!!
        }
        current
    }

    init {
        // Replaces any parent that was passed to the variant's own constructor.
        variants.forEach { it.parent = this }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GoogleEmoji

        if (unicode != other.unicode) return false
        if (shortcodes != other.shortcodes) return false
        if (x != other.x) return false
        if (y != other.y) return false
        if (isDuplicate != other.isDuplicate) return false
        // Compares the variants element by element, so equality recurses through the whole variant
        // tree.
        if (variants != other.variants) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields that `equals` compares, so objects that are equal always get
        // the same hash.
        var result = unicode.hashCode()
        result = 31 * result + shortcodes.hashCode()
        result = 31 * result + x
        result = 31 * result + y
        result = 31 * result + isDuplicate.hashCode()
        result = 31 * result + variants.hashCode()
        return result
    }

    override fun toString(): String {
        return "GoogleEmoji(unicode='$unicode', shortcodes=$shortcodes, x=$x, y=$y, isDuplicate=$isDuplicate, variants=$variants)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = write(out, flags, true)

    // Variants are written without their parent: the parent being written is that parent, and
    // reading it back sets the variants' parent again (init).
    private fun write(out: Parcel, flags: Int, withParent: Boolean) {
        // Order is unicode, shortcodes, x, y, the flag as 1 or 0, the variant count, each variant,
        // then a 0 or 1 parent marker followed by the parent; `createFromParcel` depends on this
        // order.
        out.writeString(unicode)
        out.writeStringList(shortcodes)
        out.writeInt(x)
        out.writeInt(y)
        out.writeInt(if (isDuplicate) 1 else 0)
        out.writeInt(variants.size)
        variants.forEach { it.write(out, flags, false) }

        val p = if (withParent) parent else null
        if (p == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            p.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoogleEmoji> = object : Parcelable.Creator<GoogleEmoji> {
            override fun createFromParcel(parcel: Parcel): GoogleEmoji {
                val unicode = parcel.readString()!!
                val shortcodes = parcel.createStringArrayList()

                val x = parcel.readInt()
                val y = parcel.readInt()
                val isDuplicate = parcel.readInt() != 0

                val variantCount = parcel.readInt()
                // Each recursive call reads one whole variant record, including that variant's 0
                // parent marker.
                val variants = ArrayList<GoogleEmoji>(variantCount).also {
                    for (i in 0 until variantCount) it.add(createFromParcel(parcel))
                }

                val parent = if (parcel.readInt() == 0) null else createFromParcel(parcel)
                // The constructor's `init` sets the parent of each variant that was read to this
                // new instance.
                return GoogleEmoji(unicode, shortcodes!!, x, y, isDuplicate, variants, parent)
            }

            override fun newArray(size: Int): Array<GoogleEmoji?> {
                return arrayOfNulls(size)
            }
        }
    }
}
