/*
 * One entry of the app's component registry; TaskHandler gathers every such entry.
 */
package app.bridge

class ComponentEntry
