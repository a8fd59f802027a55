package app.camera.ui.settings.route.page.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.core.ui.agreement.AgreementText
import painter.AboutActivity

/**
 * Opens the pages behind the settings rows of the works page: the about screen, and the privacy
 * policy, third-party sharing list, user agreement and personal-information list. The policy
 * pages are web pages whose addresses the app sets with [setPageUrl]; a page with no address set
 * does not open.
 */
class SettingsRouter private constructor() {

    /** The web pages a settings row can open. */
    enum class Page { PRIVACY, THIRD_PARTY, AGREEMENT, PERSONAL_INFO }

    private val urls = HashMap<Page, String>()

    fun setPageUrl(page: Page, url: String) {
        urls[page] = url
    }

    fun openAbout(context: Context) {
        val intent = Intent(context, AboutActivity::class.java)
        // Starting from a non-Activity context needs a new task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun openPrivacy(context: Context) = open(context, Page.PRIVACY)

    fun openThird(context: Context) = open(context, Page.THIRD_PARTY)

    fun openAgreement(context: Context) = open(context, Page.AGREEMENT)

    fun openPerson(context: Context) = open(context, Page.PERSONAL_INFO)

    private fun open(context: Context, page: Page) {
        val url = urls[page] ?: return
        AgreementText.openPage(context, null, url)
    }

    companion object {
        private val shared = SettingsRouter()

        @JvmStatic
        fun instance(): SettingsRouter = shared
    }
}
