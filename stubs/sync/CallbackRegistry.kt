/* Stand-in for the callback list that a listener registry keeps.
 */
package sync

class CallbackRegistry { val callbacks = ArrayList<Any?>() }
