// Stand-in for the camera library's camera executor type (obfuscated R.h): an Executor.
package R

import java.util.concurrent.Executor

interface h : Executor
