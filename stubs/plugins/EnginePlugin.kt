// Stand-in for the Flutter engine's plug-in type (type only).
package plugins

interface EnginePlugin
