/*
 * Orders concurrent work; a dispatcher built from it holds a creation state that starts PENDING.
 */
package app.dispatch

class ConcurrentSequencer
