/*
 * Robolectric tests that drive each screen against an in-memory ApiServer, signed in as
 * asha-token. ServerTest points the client's base URL at a fresh server before each test, and
 * idleUntil pumps the main looper while the server answers on its own thread. Replies are awaited
 * through LiveData, saved preferences, toasts, dialogs or the log.
 */
package com.valmerix

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.valmerix.datamodels.Course
import com.valmerix.server.ApiServer
import com.valmerix.ui.activities.ChapterWiseTestsActivity
import com.valmerix.ui.activities.EditProfileActivityKot
import com.valmerix.ui.activities.MyPurchasesActivityK
import com.valmerix.ui.activities.NewCompProfileActivity
import com.valmerix.ui.activities.ProfileImageCropCallback
import com.valmerix.ui.activities.UserTimelineCoroutine
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and data, and
     * follows or blocks never leak from one test into another.
     */
    val server = ApiServer()

    @Before
    fun signIn() {
        // This must come before any screen is built, since getApiService reads the property
        // whenever it builds a service.
        System.setProperty("valmerix.baseUrl", server.url)
        login("asha-token")
    }

    @After
    fun stopServer() = server.stop()

    fun login(token: String?) {
        // commit writes synchronously, so the next request sees the new value; a null token
        // removes the key.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_cache", 0).edit().putString("token", token).commit()
    }

    fun idleUntil(done: () -> Boolean) {
        // Up to 200 rounds of 25 ms, about five seconds, before the test fails.
        repeat(200) {
            shadowOf(getMainLooper()).idle()
            if (done()) return
            // The pause lets the server and OkHttp threads make progress between looper runs.
            Thread.sleep(25)
        }
        error("no reply")
    }

    fun <T> reply(data: LiveData<T>): T {
        idleUntil { data.value != null }
        return data.value!!
    }
}

class NewCompProfileActivityTest : ServerTest() {
    private val activity by lazy {
        // setup runs the activity through to resumed, so the first access starts every loader.
        Robolectric.buildActivity(NewCompProfileActivity::class.java,
            Intent().putExtra("user_id", "2").putExtra("category_id", 5)).setup().get()
    }

    private fun reply(call: String) = reply(activity.commonViewModel.reply(call))

    /**
     * Gives the chosen field of each item, such as the id of every course in the reply.
     */
    private fun items(call: String, field: String) = reply(call).getAsJsonArray("items").map { it.asJsonObject[field].asString }

    private fun click(id: Int) = activity.requireViewById<View>(id).performClick()

    private fun click(id: Int, call: String): String {
        // Clearing first makes reply wait for this click's answer rather than the one already
        // stored.
        activity.commonViewModel.reply(call).value = null
        click(id)
        return reply(call).toString()
    }

    @Test
    fun userInfoGivesTheProfile() =
        assertEquals("""{"status":true,"name":"Ravi","following":false,"blocked":false}""", reply("userInfo").toString())

    @Test
    fun commonCountsCountFollowersFollowingAndCourses() =
        assertEquals("""{"status":true,"followers":1,"following":1,"courses":2}""", reply("commonCounts").toString())

    @Test
    fun followThenUnfollow() {
        // The server flips the follow on each call, so the first click adds it and the second
        // removes it.
        assertEquals("""{"status":true,"following":true}""", click(R.id.follow, "followUnFollow"))
        assertEquals("""{"status":true,"following":false}""", click(R.id.follow, "followUnFollow"))
    }

    @Test
    fun teacherUploadedDataIsTheUsersOwn() = assertEquals(listOf("Notes"), items("teacherUploadedData", "title"))

    @Test
    fun timelineStopsBeforeEndDate() {
        assertEquals(2, items("userTimeline", "text").size)
        // Cleared so that the rerun's reply is awaited, not the first one.
        activity.commonViewModel.reply("userTimeline").value = null
        // The server keeps only entries whose date string sorts before EndDate.
        activity.endDate = "2026-03-01"
        UserTimelineCoroutine(activity)()
        assertEquals(listOf("Algebra"), items("userTimeline", "text"))
    }

    @Test
    fun createdCoursesAreTheUsers() = assertEquals(listOf("c1", "c3"), items("createdCourses", "id"))

    @Test
    fun categoryCoursesAreTheCategorys() = assertEquals(listOf("c1", "c2"), items("categoryCourses", "id"))

    @Test
    fun topResultsComeBestFirst() = assertEquals(listOf("Motion", "Algebra"), items("otherProfileTopResult", "test"))

    @Test
    fun blockThenUnblock() {
        assertEquals("""{"status":true,"blocked":true}""", click(R.id.block, "blockUser"))
        assertEquals("""{"status":true,"blocked":false}""", click(R.id.unblock, "unblockUser"))
    }

    @Test
    fun compareLogsItsClick() {
        click(R.id.compare)
        // The analytics stub logs the event name and then its params bundle, which here prints as
        // null.
        assertEquals("OtherProfile_Comparison_click null", ShadowLog.getLogsForTag("FirebaseAnalytics").last().msg)
    }

    @Test
    fun inviteFetchesTheCodeThenSharesIt() {
        // With no saved code, the first click fetches one, and the test waits until it is stored.
        click(R.id.invite)
        idleUntil { activity.defaultSharedPref.contains("user_coupon_code") }
        click(R.id.invite)
        // The share goes through a chooser, so the text sits on the wrapped intent.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("&referrer=ASHA50"))
    }
}

class MyPurchasesActivityKTest : ServerTest() {
    @Test
    fun buyTogetherPackagesAreTheCategorys() {
        val activity = Robolectric.buildActivity(MyPurchasesActivityK::class.java, Intent().putExtra("catId", "5")).setup().get()
        val reply = reply(activity.newPurchaseViewModelLazy.value.buyTogetherPackageReply)
        assertEquals("""[{"catId":"5","name":"Maths together","price":499}]""", reply["items"].toString())
        val logged = ShadowLog.getLogsForTag("FirebaseAnalytics").single().msg
        // Exactly one event is logged, and it must carry the category but not the session token.
        assertTrue("catId=5" in logged && "asha-token" !in logged)
    }
}

class EditProfileActivityKotTest : ServerTest() {
    private val activity by lazy { Robolectric.buildActivity(EditProfileActivityKot::class.java).setup().get() }

    private fun pick(image: File) {
        activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        // The picker is intercepted and answered with a file uri, as if the user had chosen that
        // file.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
    }

    @Test
    fun pickedImageIsCroppedAndUploaded() {
        pick(File("src/test/resources/picked.png"))
        idleUntil { ShadowToast.getTextOfLatestToast() == "Profile picture updated" }
        // The uploaded bytes must equal the cropped file's length.
        assertEquals(activity.imageFile!!.length(), server.files.values.single().size.toLong())
    }

    @Test
    fun imageOver2MbIsRefused() {
        // 3 shl 20 is 3,145,728 bytes, three megabytes, which is above the two-megabyte limit.
        val image = File.createTempFile("big", ".jpg").apply { writeBytes(ByteArray(3 shl 20)) }
        // A null list must be tolerated before the real check runs.
        ProfileImageCropCallback(activity).onSuccess(null)
        ProfileImageCropCallback(activity).onSuccess(arrayListOf(image))
        // Gives a wrongly started upload time to reach the server before files is checked.
        Thread.sleep(200)
        assertEquals("The image size should be less than 2 MB to upload.", ShadowToast.getTextOfLatestToast())
        assertEquals(0, server.files.size)
    }

    @Test
    fun unreadableImageShowsTheCropFailure() {
        // The missing file makes ImageCropper report the open failure, which the screen shows in
        // an alert.
        pick(File("no-such-image.png"))
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(dialog.message.startsWith("Cropping picture failed with error: "))
    }
}

class ChapterWiseTestsFragmentTest : ServerTest() {
    /**
     * Builds a new activity on each call and returns the latest toast if there is one, otherwise
     * the shown items.
     */
    private fun shown(): String {
        val course = Course().apply { id = "c1" }
        val activity = Robolectric.buildActivity(ChapterWiseTestsActivity::class.java,
            Intent().putExtra("course", course).putExtra("courseId", course.id)).setup().get()
        val items = activity.supportFragmentManager.fragments.single().requireView() as TextView
        idleUntil { items.text.isNotEmpty() || ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast() ?: items.text.toString()
    }

    @Test
    fun signedInUserGetsAllCourseDetails() {
        assertEquals("Equations\nQuadratics", shown())
        // No user has this token, so the signed-in call is refused and its reply carries no items.
        login("nobody")
        assertEquals("Something went wrong. Please try again.", shown())
    }

    @Test
    fun signedOutUserGetsTheLoggedOutDetails() {
        // Without a token the server answers only getCourseDetailsLogout, so getting the items
        // shows that call was used.
        login(null)
        assertEquals("Equations\nQuadratics", shown())
    }
}
