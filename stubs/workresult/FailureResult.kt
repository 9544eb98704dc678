// Stand-in for WorkManager's ListenableWorker.Result.Failure.
package workresult

class FailureResult
