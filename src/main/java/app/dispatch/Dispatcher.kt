/*
 * The binary messenger that the pigeon APIs and responders are built over.
 */
package app.dispatch

typealias Dispatcher = n5.f_2
