// Stand-in for the runtime's operation package: only the members this project calls.
package aws.smithy.kotlin.runtime.operation

class ExecutionContext
