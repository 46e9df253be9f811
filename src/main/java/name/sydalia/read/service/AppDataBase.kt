package name.sydalia.read.service

import a.a.a.b.g_2
import app.content.local.ContentLocalSource
import app.content.local.LocalEntryStore

/**
 * Declares the two stores. Their implementations come from the concrete subclass of g_2.
 */
abstract class AppDataBase : g_2() {

    abstract fun getContentDao(): LocalEntryStore

    abstract fun getCategoryDao(): ContentLocalSource
}
