/**
 * Pairs a Trie node with a mutable step counter that starts at zero.
 */
class SRef(val t: Trie, var step: Int = 0)
