/*
 * Checks the Macie2 request serializers and response deserializers against fixed wire text.
 * `request` flattens each serializer's output into one string of method, URL, headers and body.
 * `reply` builds the HttpCall that each deserializer reads, from a status, a body and optional
 * headers. OperationsTest covers successful calls, including unknown members, null entries, time
 * offsets and unlisted enum values. ErrorsTest covers non-2xx replies and the exception each one
 * yields.
 */
package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.*
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.time.Instant
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlinx.coroutines.runBlocking

/**
 * One empty ExecutionContext is shared by every serializer and deserializer call below.
 */
private val context = ExecutionContext()

/**
 * Joins method, URL (path plus percent-encoded query), the header map and the decoded body into
 * one string. readAll gives null for a missing or empty body, so a bodiless request ends in
 * "null", e.g. "GET /allow-lists/a%20b%2Fc {} null".
 */
private suspend fun <T> request(serializer: HttpSerialize<T>, input: T): String {
    val request = serializer.serialize(context, input)
    return "${request.method} ${request.url} ${request.headers} ${request.body.readAll()?.decodeToString()}"
}

/**
 * Header names compare without case, because Headers is a case-insensitive map. An empty body
 * string is read back as no body at all.
 */
private fun reply(status: Int, body: String, vararg headers: Pair<String, String>) =
    HttpCall(HttpResponse(HttpStatusCode(status), Headers().apply { putAll(headers) }, ByteArrayContent(body.encodeToByteArray())))

/**
 * The parse honours offsets, so "2026-03-02T12:00:00+02:00" equals time("2026-03-02T10:00:00Z").
 */
private fun time(iso: String) = Instant.fromIso8601(iso)

class OperationsTest {
    private val criteria = AllowListCriteria("[0-9]+", S3WordsList("words", "list.txt"))

    @Test
    fun createAllowList() = runBlocking {
        // Expects the nested criteria and s3WordsList objects under their wire names, and a
        // Content-Type header because a body is present.
        assertEquals(
            """POST /allow-lists {Content-Type=application/json} {"criteria":{"regex":"[0-9]+","s3WordsList":{"bucketName":"words","objectKey":"list.txt"}},"description":"d","name":"n"}""",
            request(CreateAllowListOperationSerializer(), CreateAllowListRequest(criteria, "d", "n")),
        )
        // The reply carries an unknown "extra" array holding an object. The deserializer must skip
        // it whole and keep only arn and id.
        val response = CreateAllowListOperationDeserializer().deserialize(context, reply(200, """{"arn":"a","extra":[{"x":1}],"id":"i"}"""))
        assertEquals(CreateAllowListResponse("a", "i"), response)
    }

    @Test
    fun getAllowList() = runBlocking {
        // The id "a b/c" becomes a%20b%2Fc, so the slash stays inside one path segment. With no
        // body there is no Content-Type header.
        assertEquals("GET /allow-lists/a%20b%2Fc {} null", request(GetAllowListOperationSerializer(), GetAllowListRequest("a b/c")))
        // Several cases meet in this body. The criteria has no s3WordsList, so it reads as null.
        // S3_THROTTLED maps to S3Throttled. The null tag "gone" is dropped from the map. updatedAt
        // at +02:00 normalises to 10:00Z.
        val body = """{"arn":"a","createdAt":"2026-03-01T10:00:00Z","criteria":{"regex":"x"},"description":"d","id":"i","name":"n",
            "status":{"code":"S3_THROTTLED","description":"s"},"tags":{"team":"blue","gone":null},"updatedAt":"2026-03-02T12:00:00+02:00"}"""
        assertEquals(
            GetAllowListResponse(
                "a", time("2026-03-01T10:00:00Z"), AllowListCriteria("x", null), "d", "i", "n",
                AllowListStatus(AllowListStatusCode.S3Throttled, "s"), mapOf("team" to "blue"), time("2026-03-02T10:00:00Z"),
            ),
            GetAllowListOperationDeserializer().deserialize(context, reply(200, body)),
        )
    }

    @Test
    fun updateAllowList() = runBlocking {
        // The null criteria is left out of the body, and the id "i" goes into the path rather than
        // the body.
        assertEquals(
            """PUT /allow-lists/i {Content-Type=application/json} {"description":"d","name":"n"}""",
            request(UpdateAllowListOperationSerializer(), UpdateAllowListRequest(null, "d", "i", "n")),
        )
        assertEquals(UpdateAllowListResponse("a", "i"), UpdateAllowListOperationDeserializer().deserialize(context, reply(200, """{"arn":"a","id":"i"}""")))
    }

    @Test
    fun getResourceProfile() = runBlocking {
        // Colons in the query value become %3A: "arn:aws:s3:::b" becomes arn%3Aaws%3As3%3A%3A%3Ab.
        assertEquals("GET /resource-profiles?resourceArn=arn%3Aaws%3As3%3A%3A%3Ab {} null", request(GetResourceProfileOperationSerializer(), GetResourceProfileRequest("arn:aws:s3:::b")))
        // totalBytesClassified is 5000000000, above Int.MAX_VALUE, so it must be read as a Long.
        // Members of statistics that the body leaves out come back as null.
        val body = """{"profileUpdatedAt":"2026-01-01T00:00:00Z","sensitivityScore":42,"sensitivityScoreOverridden":true,"statistics":{"totalBytesClassified":5000000000,"totalItemsSkipped":3}}"""
        val statistics = ResourceStatistics(5000000000, null, null, null, null, 3, null, null, null)
        assertEquals(
            GetResourceProfileResponse(time("2026-01-01T00:00:00Z"), 42, true, statistics),
            GetResourceProfileOperationDeserializer().deserialize(context, reply(200, body)),
        )
    }

    // runBlocking<Unit> makes the test return Unit. Without it the test would return the response,
    // because assertIs, the last expression, returns its argument.
    @Test
    fun updateResourceProfile() = runBlocking<Unit> {
        assertEquals(
            """PATCH /resource-profiles?resourceArn=r {Content-Type=application/json} {"sensitivityScoreOverride":77}""",
            request(UpdateResourceProfileOperationSerializer(), UpdateResourceProfileRequest("r", 77)),
        )
        // A 204 with an empty body gives the deserializer no bytes at all, and it must still
        // produce a response.
        assertIs<UpdateResourceProfileResponse>(UpdateResourceProfileOperationDeserializer().deserialize(context, reply(204, "")))
    }

    @Test
    fun updateRevealConfiguration() = runBlocking {
        // RevealStatus.Disabled goes on the wire as "DISABLED".
        assertEquals(
            """PUT /reveal-configuration {Content-Type=application/json} {"configuration":{"kmsKeyId":"k","status":"DISABLED"}}""",
            request(UpdateRevealConfigurationOperationSerializer(), UpdateRevealConfigurationRequest(RevealConfiguration("k", RevealStatus.Disabled))),
        )
        assertEquals(
            UpdateRevealConfigurationResponse(RevealConfiguration("k", RevealStatus.Enabled)),
            UpdateRevealConfigurationOperationDeserializer().deserialize(context, reply(200, """{"configuration":{"kmsKeyId":"k","status":"ENABLED"}}""")),
        )
    }

    @Test
    fun bucketMetadataDocument() {
        // This document mixes several cases: an unknown nested "novel" member, an enum value no
        // constant matches, and null entries in both the tags and replicationAccounts lists.
        val document = """{"bucketName":"b","novel":{"a":[{"bucketName":"x"}]},"bucketCreatedAt":"2025-05-05T05:05:05Z","sharedAccess":"EXTERNAL",
            "allowsUnencryptedObjectUploads":"SOMEDAY","tags":[{"key":"k","value":"v"},null],"sensitivityScore":9,"replicationDetails":{"replicationAccounts":["1",null]},
            "publicAccess":{"permissionConfiguration":{"bucketLevelPermissions":{"bucketPolicy":{"allowsPublicReadAccess":false}}},"effectivePermission":"NOT_PUBLIC"}}"""
        // This calls the document deserializer directly on a JsonDeserializer, with no HTTP layer.
        val metadata = deserializeBucketMetadataDocument(JsonDeserializer(document.encodeToByteArray()))
        assertEquals("b", metadata.bucketName)
        assertEquals(time("2025-05-05T05:05:05Z"), metadata.bucketCreatedAt)
        assertEquals(SharedAccess.External, metadata.sharedAccess)
        // An unmatched enum value is kept as Unlisted with its raw text.
        assertEquals(AllowsUnencryptedObjectUploads.Unlisted("SOMEDAY"), metadata.allowsUnencryptedObjectUploads)
        // The null list entry is dropped, leaving one pair. The same happens to
        // replicationAccounts below.
        assertEquals(listOf(KeyValuePair("k", "v")), metadata.tags)
        assertEquals(9, metadata.sensitivityScore)
        assertEquals(listOf("1"), metadata.replicationDetails?.replicationAccounts)
        // Members the document leaves out are null at every nesting level.
        val permissions = BucketPermissionConfiguration(null, BucketLevelPermissions(null, null, BucketPolicy(false, null)))
        assertEquals(BucketPublicAccess(EffectivePermission.NotPublic, permissions), metadata.publicAccess)
    }
}

class ErrorsTest {
    @Test
    fun listedCodeGivesItsModeledException() = runBlocking {
        // All six operation deserializers must map the same error code to the same modeled
        // exception.
        val deserializers = listOf<HttpDeserialize<*>>(
            CreateAllowListOperationDeserializer(), GetAllowListOperationDeserializer(), UpdateAllowListOperationDeserializer(),
            GetResourceProfileOperationDeserializer(), UpdateResourceProfileOperationDeserializer(), UpdateRevealConfigurationOperationDeserializer(),
        )
        for (deserializer in deserializers) {
            // The X-Amzn-ErrorType header supplies the code. In the error rules shown here, the
            // header takes precedence over any code in the body, and X-Amzn-RequestId supplies the
            // request id.
            val call = reply(429, """{"message":"slow"}""", "X-Amzn-ErrorType" to "ThrottlingException", "X-Amzn-RequestId" to "r1")
            val ex = assertFailsWith<ThrottlingException> { deserializer.deserialize(context, call) }
            assertEquals(listOf("slow", "ThrottlingException", "r1", 429), listOf(ex.message, ex.errorCode, ex.requestId, ex.statusCode))
        }
    }

    @Test
    fun unlistedCodeGivesPlainMacie2Exception() = runBlocking {
        // With no header, the code comes from the body's "code" member.
        val call = reply(404, """{"code":"ResourceNotFoundException","message":"gone"}""")
        val ex = assertFailsWith<Macie2Exception> { UpdateRevealConfigurationOperationDeserializer().deserialize(context, call) }
        // The exact class is compared, so a subclass of Macie2Exception would fail this test.
        assertEquals(listOf(Macie2Exception::class, "gone", "ResourceNotFoundException", 404), listOf(ex::class, ex.message, ex.errorCode, ex.statusCode))
    }

    @Test
    fun bodyThatIsNotJsonFailsToParse() = runBlocking {
        // "<html>" is not a JSON object, so parsing the error body fails. The result is a
        // Macie2Exception with that message, no error code and the reply's status of 500.
        val ex = assertFailsWith<Macie2Exception> { GetAllowListOperationDeserializer().deserialize(context, reply(500, "<html>")) }
        assertEquals(listOf("Failed to parse response as 'restJson1' error", null, 500), listOf(ex.message, ex.errorCode, ex.statusCode))
    }
}
