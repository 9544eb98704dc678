/* Stand-in for CameraX's stream sharing use case and its config.
 */
package streamsharing

import camera.OptionsSnapshot
import camera.UseCaseOptions

class SharedStream

class SharedStreamConfig(val options: OptionsSnapshot) : UseCaseOptions
