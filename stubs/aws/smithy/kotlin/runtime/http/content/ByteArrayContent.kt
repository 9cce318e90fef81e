// Stand-in for the runtime's aws.smithy.kotlin.runtime.http.content.ByteArrayContent that the imports name.
package aws.smithy.kotlin.runtime.http.content

import aws.smithy.kotlin.runtime.http.HttpBody

class ByteArrayContent(bytes: ByteArray) : HttpBody(bytes)
