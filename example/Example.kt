/*
 * Runs one Macie2 operation offline from the command line. It builds a request model from
 * name=value arguments, prints the serialized HTTP request, then passes a stored reply with a
 * given status through the matching deserializer and prints the model or service error. Arguments
 * come in order: operation, HTTP status, reply file, then members. The BucketMetadata choice skips
 * HTTP entirely and parses the reply file as one JSON bucket metadata document.
 */
package aws.sdk.kotlin.services.macie2.example

import aws.sdk.kotlin.services.macie2.model.*
import aws.sdk.kotlin.services.macie2.transform.*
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
import java.io.File
import kotlin.system.exitProcess
import kotlinx.coroutines.runBlocking

/** Writes the request for [input], then reads the reply with [deserializer] and prints the model or exception. */
private suspend fun <T> exchange(input: T, serializer: HttpSerialize<T>, deserializer: HttpDeserialize<*>, reply: HttpCall) {
    // One context object is passed to both serialization and deserialization, so anything the
    // serializer records in it is still there when the reply is read.
    val context = ExecutionContext()
    val request = serializer.serialize(context, input)
    println("${request.method} ${request.url}")
    request.headers.forEach { (name, value) -> println("$name: $value") }
    // A request without a body prints no body line; when there is a body, its bytes are decoded as
    // UTF-8.
    request.body.readAll()?.let { println(it.decodeToString()) }
    try {
        // Only Macie2Exception and its subclasses are caught and printed. Any other failure
        // escapes exchange and ends the run.
        println(deserializer.deserialize(context, reply))
    } catch (ex: Macie2Exception) {
        println("${ex::class.simpleName}: ${ex.message} (error code ${ex.errorCode}, HTTP status ${ex.statusCode})")
    }
}

fun main(args: Array<String>) = runBlocking {
    // Only arguments after the first three are parsed, each split at its first '='. So regex=a=b
    // gives key regex and value a=b. A later duplicate key replaces an earlier one, and an
    // argument without '=' becomes both key and value.
    val members = args.drop(3).associate { it.substringBefore('=') to it.substringAfter('=') }
    // Nested objects are built only when one of their members was given, so otherwise they stay
    // null rather than becoming empty objects. Because words feeds criteria, bucketName alone is
    // enough to produce criteria.
    val words = if (members["bucketName"] != null || members["objectKey"] != null) S3WordsList(members["bucketName"], members["objectKey"]) else null
    val criteria = if (members["regex"] != null || words != null) AllowListCriteria(members["regex"], words) else null
    // An unknown status string becomes RevealStatus.Unlisted rather than failing.
    val configuration = if (members["status"] != null || members["kmsKeyId"] != null) {
        RevealConfiguration(members["kmsKeyId"], members["status"]?.let(RevealStatus::fromValue))
    } else null
    // Lazy, so the reply file and the status argument are touched only by a branch that uses them;
    // the usage branch therefore works with no arguments at all. BucketMetadata reads the file but
    // never parses the status.
    val reply by lazy { File(args[2]).readBytes() }
    // A non-numeric status makes toInt throw when an operation first uses call. The reply carries
    // no headers.
    val call by lazy { HttpCall(HttpResponse(HttpStatusCode(args[1].toInt()), Headers(), ByteArrayContent(reply))) }

    // Operation names match case-sensitively, and each branch pairs the request model with its own
    // serializer and deserializer. sensitivityScoreOverride must parse as an Int, or toInt throws.
    when (args.getOrNull(0)) {
        "CreateAllowList" -> exchange(CreateAllowListRequest(criteria, members["description"], members["name"]), CreateAllowListOperationSerializer(), CreateAllowListOperationDeserializer(), call)
        "GetAllowList" -> exchange(GetAllowListRequest(members["id"]), GetAllowListOperationSerializer(), GetAllowListOperationDeserializer(), call)
        "UpdateAllowList" -> exchange(UpdateAllowListRequest(criteria, members["description"], members["id"], members["name"]), UpdateAllowListOperationSerializer(), UpdateAllowListOperationDeserializer(), call)
        "GetResourceProfile" -> exchange(GetResourceProfileRequest(members["resourceArn"]), GetResourceProfileOperationSerializer(), GetResourceProfileOperationDeserializer(), call)
        "UpdateResourceProfile" -> exchange(UpdateResourceProfileRequest(members["resourceArn"], members["sensitivityScoreOverride"]?.toInt()), UpdateResourceProfileOperationSerializer(), UpdateResourceProfileOperationDeserializer(), call)
        "UpdateRevealConfiguration" -> exchange(UpdateRevealConfigurationRequest(configuration), UpdateRevealConfigurationOperationSerializer(), UpdateRevealConfigurationOperationDeserializer(), call)
        "BucketMetadata" -> println(deserializeBucketMetadataDocument(JsonDeserializer(reply)))
        else -> {
            println("usage: OPERATION STATUS REPLY_FILE [member=value ...], OPERATION one of CreateAllowList, GetAllowList, UpdateAllowList, GetResourceProfile, UpdateResourceProfile, UpdateRevealConfiguration, BucketMetadata")
            // Exit status 1 marks a missing or unknown operation.
            exitProcess(1)
        }
    }
}
