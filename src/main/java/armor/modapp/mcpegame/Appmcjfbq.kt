/*
 * Gives the app one lazily built Retrofit client for the backend, and its calls report back on the
 * main thread. Each request takes its address from the @Url argument, and an absolute address
 * replaces the placeholder base URL.
 */
package armor.modapp.mcpegame

import android.app.Application
import android.os.Handler
import android.os.Looper

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

class Appmcjfbq : Application() {

    /** The backend's calls. */
    interface Api {
        @GET
        fun getData(@Url url: String, @HeaderMap headers: Map<String, String>): Call<ResponseBody>
    }

    companion object {
        /** Calls back on the main thread, as Retrofit does on a device. */
        val api: Api by lazy {
            val mainThread = Handler(Looper.getMainLooper())
            Retrofit.Builder().baseUrl("http://localhost/").callbackExecutor { mainThread.post(it) }
                .build().create(Api::class.java)
        }
    }
}
