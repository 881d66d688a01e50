/**
 * Runs an iterative depth-first search over adjacency lists indexed by V.index. Each vertex's
 * successor cursor is kept in a VRef on an explicit stack, and vertices are collected in
 * post-order.
 */
class Dfs(imps: List<List<V>>) {
    val stack = arrayListOf<VRef>()
    val outOrder = arrayListOf<V>()
    var imps: List<List<V>> = imps

    fun reuse(newImps: List<List<V>>) {
        require(stack.isEmpty())
        // Every vertex marked by earlier runs ends up in outOrder, so this resets all marks.
        outOrder.forEach { it.visited = false }
        outOrder.clear()
        imps = newImps
    }

    fun add(v: V) {
        v.visited = true
        stack.add(VRef(v, imps[v.index]))
    }

    operator fun invoke(order: Collection<V>, block: (List<V>) -> Unit): List<V> {
        for (a in order) if (!a.visited) {
            val startIndex = outOrder.size
            add(a)
            while (stack.isNotEmpty()) {
                val sp = stack.last()
                val i = sp.step++
                if (i < sp.vl.size) {
                    if (!sp.vl[i].visited)
                        add(sp.vl[i])
                    continue
                }
                // Once all successors are done, the vertex is emitted in post-order; for example,
                // the edge a→b from root a yields [b, a].
                stack.removeAt(stack.lastIndex)
                outOrder.add(sp.v)
            }
            block(outOrder.subList(startIndex, outOrder.size))
        }
        return outOrder
    }
}
