/*
 * Selects one of three ContentRepository implementations, a Room-backed local one, a
 * Retrofit-backed remote one or a DualContentRepository over both, by SourceType, and forwards
 * every call to it. The remote service is built once, during construction, against the host stored
 * in the "api_host" preference. The companion keeps one shared instance, which getInstance creates
 * on first use or rebuilds when clear is true.
 */
package app.content

import android.content.Context
import android.preference.PreferenceManager
import app.category.ui.SourceType
import app.content.date.DateJsonAdapter
import app.content.local.LocalContentRepository
import app.content.remote.ContentRemoteService
import app.content.remote.RemoteContentRepository
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date
import java.util.concurrent.TimeUnit
import name.sydalia.read.bean.CommonResult
import name.sydalia.read.bean.XCategory
import name.sydalia.read.bean.XContent

open class ContentRepository2(context: Context, type: SourceType) : ContentRepository {

    /**
     * Read once per instance, so a changed "api_host" preference only takes effect after
     * getInstance(..., clear = true). It must stay declared above the init block, because
     * initializers run in order and the client getter reads it.
     */
    val baseHost = PreferenceManager.getDefaultSharedPreferences(context).getString("api_host", "api-host.example")

    private val delegate: ContentRepository

    /**
     * A getter, not a stored value: each access builds a new Gson, OkHttpClient and Retrofit, and
     * only init reads it.
     */
    private val client: ContentRemoteService
        get() {
            val gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, DateJsonAdapter())
                .create()

            val baseUrl = "http://$baseHost/api/v1.0/"
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(
                    OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .build()
                )
                .build()

            return retrofit.create(ContentRemoteService::class.java)
        }

    init {
        //初始化远程仓库服务
        val remote = RemoteContentRepository(client)
        //初始化本地仓库服务
        val local = LocalContentRepository(
            AppDatabaseManager.getInstance(context).getContentDao()
        )

        //初始化同步仓库服务
        val mix = DualContentRepository(remote, local)

        // All three repositories are built whatever the type; only the chosen one is kept as the
        // delegate.
        this.delegate = when (type) {
            SourceType.LOCAL -> local
            SourceType.REMOTE -> remote
            SourceType.MIX -> mix
            else -> local
        }
    }

    override fun searchContents(id: String): List<XContent>? {
        return delegate.searchContents(id)
    }

    override fun listByCategory(category: XCategory): List<XContent>? {
        return delegate.listByCategory(category)
    }

    override fun save(content: XContent): CommonResult<XContent>? {
        return delegate.save(content)
    }

    override fun add(content: XContent): CommonResult<XContent>? {
        return delegate.add(content)
    }

    override fun delete(content: XContent): CommonResult<XContent>? {
        return delegate.delete(content)
    }

    companion object {

        /**
         * 获取单例引用
         */
        val instance: ContentRepository2?
            get() {
                return INSTANCE
            }

        @Volatile
        private var INSTANCE: ContentRepository2? = null

        /**
         * clear 为 true 时重新创建实例
         */
        @JvmOverloads
        fun getInstance(context: Context, type: SourceType = SourceType.LOCAL, clear: Boolean = false): ContentRepository2 {
            // The unlocked check skips the monitor once an instance exists. When clear is true,
            // each call replaces the instance, even one just made by another thread.
            if (INSTANCE == null || clear) {
                synchronized(ContentRepository2::class) {
                    if (instance == null || clear) {
                        INSTANCE = ContentRepository2(context, type)
                    }
                }
            }
            // Non-null here, since the branch above assigns INSTANCE whenever it was null.
            return INSTANCE!!
        }
    }
}
