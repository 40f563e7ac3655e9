package profile

/** The setup wizard's pages, as ObserverDispatcher 15 reads them: the page shown at a position. */
interface ApplicationComponent {
    fun getPage(position: Int): Any?
}
