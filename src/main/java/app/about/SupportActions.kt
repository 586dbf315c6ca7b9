package app.about

/** The actions of the about screen. */
interface SupportActions {
    fun showWeb()
    fun sendEmail()
    fun rate()
    fun share()
}
