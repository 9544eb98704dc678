/* Stand-in for the Flutter engine's background task queue (type only).
 */
package queues

interface TaskQueue
