/*
 * Robolectric tests of syncing with the server, run against an in-process ApiServer. Before each
 * test the server is started and the api_host preference is pointed at it; after each test the
 * server is stopped. The tests cover the backup screen's sync from remote, and adding and deleting
 * through the MIX repository, checking both the local rows and server.items().
 */
package app.content.remote

import android.preference.PreferenceManager
import android.view.View
import apiserver.ApiServer
import app.category.ui.SourceType
import app.content.ContentRepository2
import name.sydalia.read.R
import name.sydalia.read.bean.XContent
import name.sydalia.read.ui.BackupActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import testing.TestSupport
import testing.TestSupport.offMain
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class RemoteSyncTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        // Port 0 lets the system choose a free port; server.port gives the one in use.
        server = ApiServer(0)
        server.start()
        // commit writes synchronously, so the host is stored before the test body runs.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("api_host", "127.0.0.1:${server.port}").commit()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun content(name: String, site: String = "https://$name.example/") =
        XContent(createdAt = Date(), name = name, site = site)

    /**
     * Sorted so the comparison does not depend on query order.
     */
    private fun localNames() =
        offMain { ContentRepository2.getInstance(context).searchContents("all")!!.map { it.name }.sorted() }

    @Test
    fun syncStoresTheRemoteItemsMissingLocally() {
        val local = TestSupport.openWithIntro()
        // 'a' is both local and remote, so only 'b' is missing and the toast reports 1.
        offMain { local.add(content("a")) }
        server.add("a", "https://a.example/")
        server.add("b", "https://b.example/")

        val activity = Robolectric.buildActivity(BackupActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btSyncFromRemote).performClick()
        TestSupport.waitFor { ShadowToast.getTextOfLatestToast() == "从云端同步新增 1 个未读" }

        // 'a' is not duplicated, and the intro article is the third row.
        assertEquals(listOf("a", "b", "什么是稍后阅读?"), localNames())
    }

    @Test
    fun mixAddStoresTheRemoteCopyLocallyOrReportsTheRemoteFailure() {
        TestSupport.openWithIntro()
        val mix = ContentRepository2.getInstance(context, SourceType.MIX, true)

        val added = offMain { mix.add(content("kept")) }!!
        assertTrue(added.isSuccess())
        // The server gives the item its objectId, and the local copy stores the same one.
        val objectId = server.items().single()["objectId"]
        assertEquals(objectId, added.data!!.objectId)
        assertTrue(offMain { mix.searchContents("all")!! }.any { it.objectId == objectId })

        val rejected = content("no site", site = "")
        // The server refuses an empty site. The result fails with the server's message and returns
        // the given content as data, and the server still holds one item.
        val failed = offMain { mix.add(rejected) }!!
        assertFalse(failed.isSuccess())
        assertEquals(rejected, failed.data)
        assertEquals("site is required", failed.msg)
        assertEquals(1, server.items().size)
    }

    @Test
    fun mixDeleteReachesTheServerOnlyForItemsWithAnObjectId() {
        val local = TestSupport.openWithIntro()
        val mix = ContentRepository2.getInstance(context, SourceType.MIX, true)
        val synced = offMain { mix.add(content("synced")) }!!.data!!
        val localOnly = offMain { local.add(content("local")) }!!.data!!
        server.add("remote", "https://remote.example/")

        // localOnly has no objectId, so deleting it leaves both server items ('synced' and
        // 'remote').
        assertTrue(offMain { mix.delete(localOnly) }!!.isSuccess())
        assertEquals(2, server.items().size)

        // synced has an objectId, so it is removed on the server too, leaving only 'remote'.
        assertTrue(offMain { mix.delete(synced) }!!.isSuccess())
        assertEquals(listOf("remote"), server.items().map { it["name"] })
        assertFalse(offMain { mix.searchContents("all")!! }.any { it.name == "synced" || it.name == "local" })
    }
}
