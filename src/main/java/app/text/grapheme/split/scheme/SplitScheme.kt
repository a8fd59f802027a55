package app.text.grapheme.split.scheme

import java.text.BreakIterator

/** One user-perceived character of a text: where it starts and how many chars it takes. */
class Scheme(val startIndex: Int, val length: Int)

/** Cuts the text into its user-perceived characters (an emoji with its modifiers stays one). */
fun splitScheme(input: CharSequence): List<Scheme> {
    val result = ArrayList<Scheme>()
    val iterator = BreakIterator.getCharacterInstance()
    iterator.setText(input.toString())
    var start = iterator.first()
    var end = iterator.next()
    while (end != BreakIterator.DONE) {
        result.add(Scheme(start, end - start))
        start = end
        end = iterator.next()
    }
    return result
}
