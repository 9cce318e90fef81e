// Stand-in for the runtime's aws.smithy.kotlin.runtime.operation.ExecutionContext that the imports name.
package aws.smithy.kotlin.runtime.operation

class ExecutionContext
