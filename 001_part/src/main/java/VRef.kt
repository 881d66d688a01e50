/**
 * Dfs stack frame holding vertex v, its successors vl, and the next successor index step.
 */
class VRef(val v: V, val vl: List<V>, var step: Int = 0)
