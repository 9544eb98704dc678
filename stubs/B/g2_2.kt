// Stand-in for Firebase's ComponentContainer under its obfuscated name: the set of components for a key (d).
package B

interface g2_2 { fun d(key: g3.s_2): Any? }
