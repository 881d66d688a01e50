/**
 * 内部接点
 */
class Trie {

    /**
     * 終端が存在する場合
     */
    var hasTrue = false

    /**
     * 終端へ行く接点の列
     */
    var terminals: MutableList<V>? = null

    /**
     * 排以の列
     */
    var excludes: List<V>? = null

    /**
     * left nodeがある場合
     */
    var left: Trie? = null

    /**
     * right nodeがある場合
     */
    var right: Trie? = null
}
