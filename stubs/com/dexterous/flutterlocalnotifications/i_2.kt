/* Stand-in for the local notifications plug-in's permission callback (obfuscated i_2): l when a
 * request is already in progress, r with the outcome.
 */
package com.dexterous.flutterlocalnotifications

interface i_2 {
    fun l()
    fun r(enabled: Boolean)
}
