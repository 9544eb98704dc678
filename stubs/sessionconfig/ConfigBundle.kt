// Stand-in for CameraX's session config bundle (called members only).
package sessionconfig

interface ConfigBundle { val entries: Collection<Any?> }
