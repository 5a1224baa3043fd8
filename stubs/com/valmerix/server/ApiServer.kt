/*
 * Stand-in for the app's backend API server, which can't be had here: in memory, on loopback and a
 * free port, seeded from stubs/server-data.json. Every reply is JSON with a "status".
 */
package com.valmerix.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import fi.iki.elonen.NanoHTTPD
import java.io.File

class ApiServer : NanoHTTPD("localhost", 0) {
    private val data = JsonParser.parseString(File("stubs/server-data.json").readText()).asJsonObject
    val files = HashMap<String, ByteArray>()
    val url get() = "http://localhost:$listeningPort/"

    init {
        start()
    }

    override fun serve(session: IHTTPSession): Response {
        val uploads = HashMap<String, String>()
        val reply = try {
            session.parseBody(uploads)
            answer(session.uri.drop(1), session.parms, uploads)
        } catch (e: Exception) {
            refuse("Bad request: $e")
        }
        return newFixedLengthResponse(reply.toString())
    }

    private fun reply(vararg fields: Pair<String, Any?>) = Gson().toJsonTree(mapOf("status" to true, *fields))

    private fun refuse(message: String) = reply("status" to false, "message" to message)

    private fun list(name: String) = data[name].asJsonArray.map { it.asJsonObject }

    /** The list's items whose field is one of the values, before endDate, best score first. */
    private fun filter(name: String, field: String, values: String?, endDate: String = "") =
        list(name).filter { it[field].asString in values.orEmpty().split(",") && (endDate.isEmpty() || it["date"].asString < endDate) }
            .sortedByDescending { it["score"]?.asDouble ?: 0.0 }

    /** An uploaded file's field holds its name, and [uploads] where it is stored. */
    private fun answer(call: String, fields: Map<String, String>, uploads: Map<String, String>): Any {
        if ("apiKey" !in fields) return refuse("apiKey is missing")
        val me = list("users").find { it["token"].asString == fields["token"] }
            ?: if (call == "getCourseDetailsLogout") JsonObject() else return refuse("Please log in again")
        val userId = fields["userid"] ?: fields["userId"] ?: fields["UserId"] ?: fields["RecieverId"] ?: fields["PeopleUserId"]
        val user = list("users").find { it["id"].asString == userId }
        val id = JsonPrimitive(userId.orEmpty())
        val follows = me.getAsJsonArray("follows")
        val blocks = me.getAsJsonArray("blocks")
        return when (call) {
            "userInfo" -> reply("name" to user!!["name"], "following" to (id in follows), "blocked" to (id in blocks))
            "commonCounts" -> reply("followers" to list("users").count { id in it.getAsJsonArray("follows") },
                "following" to user!!.getAsJsonArray("follows").size(), "courses" to filter("courses", "userId", userId).size)
            "followUnFollow" -> reply("following" to (!follows.remove(id)).also { if (it) follows.add(id) })
            "blockUser", "unblockUser" -> {
                blocks.remove(id)
                if (call == "blockUser") blocks.add(id)
                reply("blocked" to (id in blocks))
            }
            "getUserSpecificCouponCode" -> reply("couponCode" to me["coupon"])
            "getAllCourseDetails", "getCourseDetailsLogout" ->
                reply("items" to list("courses").first { it["id"].asString == fields["courseId"] }["items"])
            "teacherUploadedData" -> reply("items" to filter("uploads", "userId", userId))
            "createdCourses" -> reply("items" to filter("courses", "userId", userId))
            "categoryCourses" -> reply("items" to filter("courses", "catId", fields["CategoryIds"]))
            "otherProfileTopResult" -> reply("items" to filter("results", "userId", userId))
            "userTimeline" -> reply("items" to filter("timeline", "userId", userId, fields["EndDate"].orEmpty()))
            "buyTogetherPackage" -> reply("items" to filter("packages", "catId", fields["catId"]))
            "uploadProfileImage" -> {
                val name = fields.getValue("file")
                files[name] = File(uploads.getValue("file")).readBytes()
                reply("message" to "Profile picture updated", "url" to "${url}uploads/$name", "size" to files[name]?.size)
            }
            else -> refuse("Unknown call $call")
        }
    }
}
