/*
 * Checks small library classes apart from the app's screens. A header interceptor and a Retrofit
 * converter factory are run against a mock server, and an ordered list and a swipe callback are
 * driven directly. Pixel conversion and permission requests run on a plain Robolectric activity,
 * and a download task and a DTO's equals close the class. The rule gives each test its own
 * MockWebServer, and tests that need a view or context build a bare Activity.
 */
package com.tutorial.myrobot

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.View
import com.google.gson.reflect.TypeToken
import com.tutorial.myrobot.data.model.SearchResultCategoryDTO
import libs.network.converter.JSONConverterFactory
import libs.network.converter.JSONResponseBodyConverters
import libs.network.interceptor.HeaderInterceptor
import libs.network.response.HttpResponse
import libs.recyclerview.FeedItem
import libs.recyclerview.OrderedItemList
import libs.recyclerview.interfaces.ItemTHSwipeCallback
import libs.recyclerview.interfaces.ItemTouchHelperAdapter
import libs.recyclerview.interfaces.ItemTouchHelperHolder
import libs.utils.PermissionUtils
import libs.utils.Utils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LibraryFaultsTest {

    @get:Rule
    val server = MockWebServer()

    /**
     * A bare platform Activity taken through setup() serves as the context and as the target of
     * permission requests.
     */
    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Guards HeaderInterceptor sending its stored headers and JSONConverterFactory unwrapping only HttpResponse. */
    @Test
    fun networkHeadersAndJsonConverter() {
        server.enqueue(MockResponse().setBody("ok"))
        // The header map is given at construction, and the assertion reads the header back from
        // the request the server received.
        val client = OkHttpClient.Builder().addInterceptor(HeaderInterceptor(mutableMapOf("X-Token" to "abc"))).build()
        client.newCall(Request.Builder().url(server.url("/h")).build()).execute().close()
        assertEquals("abc", server.takeRequest().getHeader("X-Token"))

        val factory = JSONConverterFactory.create()
        val retrofit = retrofit2.Retrofit.Builder().baseUrl("http://localhost/").build()
        val none = emptyArray<Annotation>()
        // For List<JSONObject> the factory returns null, which tells Retrofit it declines so the
        // next factory is tried.
        assertNull(factory.responseBodyConverter(object : TypeToken<List<JSONObject>>() {}.type, none, retrofit))
        val jsonObject = JSONResponseBodyConverters.JSONObjectResponseBodyConverter.INSTANCE
        assertSame(jsonObject, factory.responseBodyConverter(JSONObject::class.java, none, retrofit))
        // HttpResponse<JSONObject> gets the same converter instance as JSONObject.
        assertSame(jsonObject, factory.responseBodyConverter(object : TypeToken<HttpResponse<JSONObject>>() {}.type, none, retrofit))
    }

    /** Guards OrderedItemList keeping a group's record after a partial remove, and clearView not dismissing the row. */
    @Test
    fun listOrderingAndSwipe() {
        // Groups are ordered A, then B.
        val list = OrderedItemList(arrayListOf("A", "B"))
        val (a1, a2, b1, b2) = listOf(FeedItem("A", "A1"), FeedItem("A", "A2"), FeedItem("B", "B1"), FeedItem("B", "B2"))
        list.addItem(a1); list.addItem(a2); list.addItem(b1)
        // After a1 is removed, the list is [a2, b1].
        assertTrue(list.remove(a1))
        // b2 goes in at index 1, after A's remaining a2 and ahead of b1, which gives [a2, b2, b1].
        assertEquals(1, list.addItem(b2))
        assertEquals(listOf(a2, b2, b1), list)

        val dismissed = mutableListOf<Int>()
        var cleared = false
        // The adapter lambda records each position passed to it on dismiss.
        val callback = ItemTHSwipeCallback(ItemTouchHelperAdapter { dismissed.add(it) })
        val activity = activity()
        // The holder is attached to no adapter and implements the holder interface, so clearView
        // can call onItemClear on it.
        val holder = object : RecyclerView.ViewHolder(View(activity)), ItemTouchHelperHolder {
            override fun onItemClear() { cleared = true }
        }
        callback.clearView(RecyclerView(activity), holder)
        assertTrue(cleared)
        assertEquals(emptyList<Int>(), dismissed)
        // The unbound holder's adapter position is NO_POSITION, and that is the value the dismiss
        // receives.
        callback.onSwiped(holder, ItemTouchHelper.END)
        assertEquals(listOf(RecyclerView.NO_POSITION), dismissed)
    }

    /** Guards Utils.pixelsToDp dividing by density and PermissionUtils requesting every missing permission. */
    @Test
    @Config(qualifiers = "xhdpi")
    fun deviceUtils() {
        val activity = activity()
        // xhdpi density is 2.0, so 20 px gives 10 dp.
        assertEquals(10f, Utils.pixelsToDp(activity, 20), 0.001f)

        var ran = false
        // Neither permission is granted here, so the Runnable must not run and both permissions
        // are requested with code 7.
        PermissionUtils(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS), Runnable { ran = true }, 7).check(activity)
        assertFalse(ran)
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS), request?.requestedPermissions)
        assertEquals(7, request?.requestCode)
    }

    /** Guards DownloadUtils replacing an existing file and SearchResultCategoryDTO.equals being symmetric. */
    @Test
    fun downloadAndDtoEquality() {
        server.enqueue(MockResponse().setBody("new"))
        val file = File.createTempFile("download", ".txt").apply { deleteOnExit(); writeText("old") }
        // DownloadUtils.async is package-private, so it is reached by reflection.
        val task = Class.forName("libs.utils.DownloadUtils\$async").getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        val doInBackground = task.javaClass.getDeclaredMethod("doInBackground", Array<String>::class.java).apply { isAccessible = true }
        // The inputs are the source URL and the target file's Uri, in that order.
        val inputs = arrayOf(server.url("/file").toString(), Uri.fromFile(file).toString())
        // Casting the array to Any passes it as the single String[] argument instead of spreading
        // it.
        assertEquals("done", doInBackground.invoke(task, inputs as Any))
        // The old text is replaced, not appended to.
        assertEquals("new", file.readText())

        val noClass = SearchResultCategoryDTO().apply { subjectName = "Math" }
        val tenth = SearchResultCategoryDTO().apply { className = "10"; subjectName = "Math" }
        val tenthAgain = SearchResultCategoryDTO().apply { className = "10"; subjectName = "Math" }
        // A null className on one side must compare unequal in both directions.
        assertFalse(noClass == tenth)
        assertFalse(tenth == noClass)
        assertTrue(tenth == tenthAgain)
        // Equal objects must share a hash code.
        assertEquals(tenth.hashCode(), tenthAgain.hashCode())
    }
}
