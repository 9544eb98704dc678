// Stand-in for OkHttp's EventListener (p_2) and its factory (o_2) under obfuscated names.
package f6

interface p_2

interface o_2 { fun b(call: j6.i_2): p_2 }
