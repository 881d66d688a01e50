/**
 * 論理要素
 */
abstract class V private constructor(val index: Int) {
    /**
     * 共通Dfsで使用を許す
     */
    var visited = false

    /**
     * Each subclass supplies its negation; Ch and VR leave it lateinit so it can be assigned after
     * construction.
     */
    abstract val neg: V

    /** 常に真 */
    object T : V(0) {
        override val neg: V = F
        override fun toString() = "T"
    }

    /** 常に偽 */
    object F : V(1) {
        /**
         * This is a getter rather than a stored value, so initializing F never forces T, which
         * already stores F.
         */
        override val neg: V get() = T
        override fun toString() = "F"
    }

    /**
     * 文字
     */
    class Ch(index: Int, val i: Int, val c: Char) : V(index) {
        override lateinit var neg: V

        override fun toString() = "$i:$c"
    }

    class VR(index: Int) : V(index) {
        override lateinit var neg: V

        override fun toString(): String {
            return "VR${hashCode() % 1000}"
        }
    }
}
