/*
 * Checks ServerSettingInterceptor by sending a request through an OkHttpClient whose second
 * interceptor records the URL it receives and answers 200 itself, so no request leaves the
 * process. With the myrobot.server property set, the URL is moved onto that server, keeping the
 * original host as the first path segment and the query as it was. With the property unset, the
 * URL passes unchanged.
 */
package com.tutorial.myrobot

import libs.network.interceptor.ServerSettingInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 4: the setting sends requests to this machine, keeping the host; unset, they go where the code says. */
@RunWith(RobolectricTestRunner::class)
class ServerSettingTest {

    private fun urlSent(url: String): String {
        var sent = ""
        // OkHttp runs interceptors in the order they are added, so the recorder sees the URL after
        // any rewrite by the setting.
        val client = OkHttpClient.Builder().addInterceptor(ServerSettingInterceptor())
            .addInterceptor(Interceptor { chain ->
                sent = chain.request().url().toString()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "")).build()
            }).build()
        client.newCall(Request.Builder().url(url).build()).execute().close()
        return sent
    }

    /**
     * Cleared as each test instance is made, so every test starts unset; the earlier value is kept
     * for restore().
     */
    private val setting: String? = System.clearProperty("myrobot.server")

    @After
    fun restore() {
        // Puts back the value the JVM had, or leaves the property cleared, so later tests in the
        // same process see what they saw before.
        if (setting != null) System.setProperty("myrobot.server", setting) else System.clearProperty("myrobot.server")
    }

    @Test
    fun theSettingKeepsTheHostAsTheFirstPathSegmentAndUnsetLeavesTheUrl() {
        val url = "https://backend.example/api/User/SignIn?a=1"
        assertEquals(url, urlSent(url))
        System.setProperty("myrobot.server", "http://127.0.0.1:8080")
        // Host and query survive: the original host becomes the first path segment, followed by
        // /api/User/SignIn?a=1.
        assertEquals("http://127.0.0.1:8080/backend.example/api/User/SignIn?a=1", urlSent(url))
    }
}
