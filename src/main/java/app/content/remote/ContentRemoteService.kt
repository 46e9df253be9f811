/*
 * Retrofit endpoints for favorites, relative to the base URL set in ContentRepository2. Each
 * returns a Call that the caller must execute. Writes send form-encoded fields, while the id and
 * type segments go into the path.
 */
package app.content.remote

import name.sydalia.read.bean.BlogList
import name.sydalia.read.bean.CommonResult
import name.sydalia.read.bean.XContent
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ContentRemoteService {

    /**
     * The status string becomes the last path segment, for example "favorite/read".
     */
    @GET("favorite/{type}")
    fun fetchFavorites(@Path("type") status: String): Call<BlogList>

    @POST("favorite")
    @FormUrlEncoded
    fun addFavorite(@Field("name") name: String, @Field("site") category: String): Call<CommonResult<XContent>>

    @PUT("favorite/{id}")
    @FormUrlEncoded
    fun updateReadStatus(@Path("id") id: String, @Field("read") read: String): Call<CommonResult<XContent>>

    @DELETE("favorite/{objectId}")
    fun delete(@Path("objectId") id: String): Call<CommonResult<XContent>>

}
