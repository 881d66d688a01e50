/**
 * 入力
 */
class Input(
    val w: List<String>
)
