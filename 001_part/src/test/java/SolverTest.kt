import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.util.Scanner

class SolverTest {

    @TempDir
    lateinit var dir: Path

    /**
     * Starts the solver in its own JVM, in a folder holding binary.in, as a user does: V.T and V.F
     * keep visited set after a solve, so one process solves one input. Gives the lines of
     * binary.out and the standard output.
     */
    private fun runSolver(vararg words: String): Pair<List<String>, String> {
        val folder = Files.createTempDirectory(dir, "run").toFile()
        File(folder, INPUT).writeText(words.joinToString("\n", "${words.size}\n", "\n"))
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "Binary_reKt")
            .directory(folder)
            .redirectErrorStream(true)
            .start()
        val stdout = process.inputStream.bufferedReader().readText()
        assertEquals(0, process.waitFor(), stdout)
        return Pair(File(folder, OUTPUT).readLines(), stdout)
    }

    @Test
    fun solvesSamples() {
        val words = listOf("00?", "0?00", "?1", "1?0")
        val out = runSolver(*words.toTypedArray()).first
        assertEquals("YES", out[0])
        val chosen = out.drop(1)
        assertEquals(words.size, chosen.size)
        for (i in words.indices) {
            assertTrue(Regex(words[i].replace("?", "[01]")).matches(chosen[i]), chosen[i])
            for (j in words.indices) if (i != j) assertFalse(chosen[j].startsWith(chosen[i]), "$chosen")
        }

        assertEquals(listOf("NO"), runSolver("0100", "01?0", "01?0").first)
    }

    @Test
    fun answersNoWhenEveryChoiceMakesAPrefix() {
        // "?" is kept apart from "000" only through the words gathered below its node.
        assertEquals(listOf("NO"), runSolver("?", "?0", "000").first)

        // Two equal words without '?' end the solve before the trie is finished.
        val (out, stdout) = runSolver("01", "01")
        assertEquals(listOf("NO"), out)
        assertFalse("Build trie" in stdout, stdout)
    }

    @Test
    fun readInputRejectsMalformedInput() {
        for (text in listOf("1\n0??\n", "1\n012\n", "0\n")) {
            assertThrows(IllegalArgumentException::class.java) { Scanner(text).readInput() }
        }
    }
}
