// Stand-in for ML Kit's MlKitException under its obfuscated name: a message and an error code.
package C3

class a_2(message: String, val code: Int) : Exception(message)
