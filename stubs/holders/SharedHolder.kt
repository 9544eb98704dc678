// Stand-in for CameraX's shared value holder (called members only).
package holders

interface SharedHolder { val value: Any? }
