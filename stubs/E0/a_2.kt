// Stand-in for the UI toolkit's mutable state holder (obfuscated E0.a_2): one value.
package E0

interface a_2 {
    var value: Any?
}
