/*
 * The states a lazily created value moves through: PENDING until creation starts, CREATING while
 * it runs, CREATED once it is done.
 */
package app.dispatch

enum class CreationState { PENDING, CREATING, CREATED }
