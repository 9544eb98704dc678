// Stand-in for ML Kit's detector options under their obfuscated name (type only).
package N3

interface f_2
