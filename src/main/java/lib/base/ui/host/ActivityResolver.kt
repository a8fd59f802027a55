package lib.base.ui.host

/**
 * What a page hosted in a tab tells its host through BindingHost: DEFAULT for a plain page, IO for
 * a page that loads its content from the network itself.
 */
enum class ActivityResolver {
    DEFAULT,
    IO
}
