// Stand-in for CameraX's audio buffer provider (type only).
package buffers

interface BufferSource
