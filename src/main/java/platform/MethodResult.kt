/*
 * The result that a method call handler receives with each call.
 */
package platform

interface MethodResult
