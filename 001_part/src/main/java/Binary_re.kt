/*
 * Reads binary words that each hold at most one '?' and decides whether every '?' can be set to 0
 * or 1 so that no word equals another or is a prefix of another. It prints YES with the completed
 * words, or NO. solve puts both completions of each word into a trie, tagged with a literal of a
 * per-word boolean pair. It then walks the trie bottom-up, adding 2-SAT implications that forbid
 * two chosen words on one root-to-leaf path. Strongly connected components of the implication
 * graph and its reverse decide satisfiability and pick each '?'.
 */
import java.io.File
import java.io.PrintWriter
import java.util.Scanner

const val INPUT = "binary.in"
const val OUTPUT = "binary.out"
const val MAX_N = 500_000
const val MAX_TOTAL = 500_000

fun main(args: Array<String>) {

    val t1 = System.currentTimeMillis()
    val input = Scanner(File(INPUT)).use { it.readInput() }
    val output = input.solve()
    PrintWriter(OUTPUT).use { writeOutput(it, output) }
    val t2 = System.currentTimeMillis()
    println("Done in ${t2 - t1} ms")
}

fun Scanner.readInput(): Input {
    val res = mutableListOf<String>()
    val t0 = System.currentTimeMillis()
    // The count and each word sit on their own lines, and nextLine discards the rest of the line
    // so the next read starts fresh.
    val n = nextInt().also { nextLine() }

    require(1 <= n && n <= MAX_N)

    var total = 0
    for (i in 0 until n) {
        val s = next().also { nextLine() }
        require(s.isNotEmpty())

        var qc = 0
        for (c in s) when (c) {
            '0', '1' -> continue
            '?' -> qc++
            else -> throw IllegalArgumentException("Char $c")
        }
        // Each word gets only one boolean pair and addToTrie forks only once, so a second '?' is
        // rejected here.
        require(qc <= 1)

        total += s.length
        // The running length sum bounds trie size, since each word adds at most its length in
        // nodes along each of its paths.
        require(total <= MAX_TOTAL)

        res.add(s)
    }

    val t1 = System.currentTimeMillis()
    println("Read input in ${t1 - t0} ms")

    return Input(res)
}

/**
 * Shared result for an unsatisfiable instance, which writeOutput prints as NO.
 */
val NO = Result(null)

fun Input.solve(): Result {

    // Vertices for builing a graph
    val vv = arrayListOf<V>()

    // Implication graph - list of neighbours for each vertex
    val imps = arrayListOf<MutableList<V>>()

    // Keeps vv and imps aligned, so a vertex created with index vv.size finds its adjacency list
    // at that position.
    fun addV(v: V) {
        vv.add(v)
        imps.add(arrayListOf())
    }

    // Constants
    addV(V.T)
    addV(V.F)

    val n = w.size

    // Create a pair of vertices for each word
    val vch = Array(n) { i ->
        val a = V.Ch(vv.size, i, '0')
        // a is the literal meaning this word's '?' becomes 0 and b, its negation, means 1; only a
        // is kept per word.
        addV(a)
        val b = V.Ch(vv.size, i, '1')
        addV(b)
        a.neg = b
        b.neg = a
        a
    }

    // Create trie and populate it with input
    val root = Trie()
    val startTrie = System.currentTimeMillis()
    for ((index, s) in w.withIndex()) {
        val vp = vch[index]
        // Two identical words without '?' end at the same node, which makes addToTrie return false
        // and the answer NO at once.
        if (!root.addToTrie(s, 0, vp, '?')) return NO
    }
    val endTrie = System.currentTimeMillis()
    println("Build trie in ${endTrie - startTrie} ms")

    fun vr(): V.VR {
        val a = V.VR(vv.size)
        addV(a)
        val b = V.VR(vv.size)
        addV(b)
        a.neg = b
        b.neg = a
        return a
    }

    val startImpl = System.currentTimeMillis()
    run dfs@ {
        // Iterative post-order walk: step 0 pushes the left child, step 1 the right, and step 2
        // finishes the node after both subtrees, so a deep trie cannot overflow the call stack.
        val stack = mutableListOf(SRef(root, 0))

        while (stack.isNotEmpty()) {
            val sp = stack.last()

            val step = sp.step
            sp.step++
            when (step) {
                0 -> sp.t.left?.let { stack.add(SRef(it)) }
                1 -> sp.t.right?.let { stack.add(SRef(it)) }
                2 -> {
                    // cs gathers the literals standing for every word that ends strictly below
                    // this node.
                    val cs = arrayListOf<V>()
                    sp.t.left?.excludes?.let { cs.addAll(it) }
                    sp.t.right?.excludes?.let { cs.addAll(it) }

                    stack.removeAt(stack.lastIndex)

                    sp.t.terminals?.toList()?.let { vsl ->
                        // Exclude point

                        val k = vsl.size
                        // With several words ending here, r[j] means some word j or later is
                        // chosen, and word j forbids r[j+1], so at most one is chosen and r[0]
                        // represents them all. For "0?" and "01", node 01 holds the '?'=1 literal
                        // and V.T, so that literal is forbidden and the output is "00".
                        val e = if (k == 1) {
                            vsl[0]
                        } else {
                            val r = Array(k) { vr() }
                            for (j in 0 until k) {
                                then(imps, vsl[j], r[j])
                                if (j < k - 1) {
                                    nand(imps, vsl[j], r[j + 1])
                                    then(imps, r[j + 1], r[j])
                                }
                            }
                            r[0]
                        }
                        // A word ending here would be a prefix of every word ending below, so each
                        // pair is forbidden.
                        for (b in cs) nand(imps, e, b)
                        sp.t.excludes = cs + e
                    } ?: run {
                        sp.t.excludes = cs
                    }
                }
            }
        }
    }
    // The edge from V.F to V.T forces V.T true, the usual 2-SAT way to fix a literal.
    implies(imps, V.F, V.T) // neg true
    val endImpl = System.currentTimeMillis()
    println("Build implication graph in ${endImpl - startImpl} ms with ${imps.size} vertices and ${imps.map { it.size }.sum()} edges")

    // Build connected components
    val comp = IntArray(vv.size)
    val allT = mutableSetOf<V>()
    val startRev = System.currentTimeMillis()
    val reversedGraph = reverseGraph(vv, imps)
    val endRev = System.currentTimeMillis()
    println("Reversed graph in ${endRev - startRev} ms")
    val startComp = System.currentTimeMillis()
    var curComp = 0
    val dfs = Dfs(imps)
    // First pass yields the finish order, and groups ending in V.T are collected to test whether
    // V.F is forced together with it.
    val outOrder = dfs(vv) { compList ->
        if (compList.last() == V.T) {
            allT.addAll(compList)
        }
    }
    val reversedOrder = outOrder.reversed()
    dfs.reuse(reversedGraph)
    // The second pass runs on the reversed graph in reverse finish order and numbers each strongly
    // connected component.
    dfs(reversedOrder) { compList ->
        ++curComp
        for (v in compList) {
            comp[v.index] = curComp
        }
    }
    val endComp = System.currentTimeMillis()
    println("Build connected components in ${endComp - startComp} ms")

    // F together with T: no solution
    if (V.F in allT) return NO

    val r = mutableListOf<String>()
    for (i in 0 until n) {

        val s = w[i]

        // No ?
        val qi = s.indexOf('?')
        if (qi < 0) {
            r.add(s)
            continue
        }

        // Has ?
        val v0: V = vch[i]
        val v1: V = v0.neg
        val c0 = comp[v0.index]
        val c1 = comp[v1.index]

        // No solution?
        if (c0 == c1) return NO

        // Pick 0 or 1 based on component index
        val v = if (c0 > c1) 0 else 1
        // The literal in the higher-numbered component is set true, so c0 > c1 gives '0' and
        // otherwise '1', written in place of the '?'.
        r.add(s.substring(0, qi) + v + s.substring(qi + 1))
    }

    return Result(r)
}

/**
 * Builds the transpose by adding u to v for each edge v to u, with lists indexed like imps.
 */
fun reverseGraph(vv: List<V>, imps: MutableList<MutableList<V>>): List<MutableList<V>> {
    val rev = arrayListOf<MutableList<V>>()
    for (v in vv) {
        rev.add(arrayListOf<V>())
    }
    for ((vIndex, vl) in imps.withIndex()) {
        for (u in vl) {
            implies(rev, u, vv[vIndex])
        }
    }
    return rev
}

/**
 * The edges a→¬b and b→¬a encode that a and b are not both true.
 */
private fun nand(graph: List<MutableList<V>>, a: V, b: V) {
    implies(graph, a, b.neg)
    implies(graph, b, a.neg)
}

/**
 * Adds a→b with its contrapositive ¬b→¬a, as 2-SAT needs both.
 */
private fun then(graph: List<MutableList<V>>, a: V, b: V) {
    implies(graph, a, b)
    implies(graph, b.neg, a.neg)
}

private fun implies(graph: List<MutableList<V>>, a: V, b: V) {
    graph[a.index].add(b)
}

/**
 * At '?' the rest of s goes under both children with ch '0' and '1', so the two ends get v and
 * v.neg. A word with no '?' (ch '?') marks its node with V.T and fails on a repeat.
 */
private fun Trie.addToTrie(s: String, from: Int, v: V.Ch, ch: Char): Boolean {
    var t = this
    for (i in from until s.length) {
        when (s[i]) {
            '?' -> {
                // Recursive add to both branches
                left(t).addToTrie(s, i + 1, v, '0')
                right(t).addToTrie(s, i + 1, v, '1')
                return true
            }
            '0' -> t = left(t)
            '1' -> t = right(t)
        }
    }
    when (ch) {
        '?' -> {
            if (t.hasTrue) return false
            t.hasTrue = true
            terminals(t).add(V.T)
        }
        '0' -> terminals(t).add(v)
        '1' -> terminals(t).add(v.neg)
        else -> throw IllegalStateException()
    }
    return true
}

private fun terminals(t: Trie): MutableList<V> {
    return t.terminals ?: arrayListOf<V>().also { t.terminals = it }
}

private fun right(t: Trie) = t.right ?: Trie().also { t.right = it }
private fun left(t: Trie) = t.left ?: Trie().also { t.left = it }

fun writeOutput(out: PrintWriter, result: Result) {
    val t2 = System.currentTimeMillis()

    val r: List<String>? = result.r
    if (r == null) {
        out.println("NO")
    } else {
        out.println("YES")
        for (s in r) {
            out.println(s)
        }
    }

    val t3 = System.currentTimeMillis()
    println("Write output in ${t3 - t2} ms")
}

fun fail(s: String): Nothing = throw IllegalArgumentException(s)
