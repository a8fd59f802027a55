package app.discover.ui

/** Emoji create page of the discover pager: hosts the emoji-to-picture flow. */
class EmojiCreateFragment : CreateFlowHostFragment() {

    override fun createFlow(): AiResultFragment =
        CreatePictureFragment.newInstance().also { it.pictureName = pageName }

    companion object {
        fun newInstance(): EmojiCreateFragment = EmojiCreateFragment()
    }
}
