/**
 * 結果
 */
class Result(
    val r: List<String>?
)
