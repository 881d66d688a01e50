/*
 * Checks that the test generator, pointed at a temporary folder, writes 101 numbered input files
 * in the solver's format: a count line, then that many non-empty binary words with at most one
 * '?', their lengths summing to at most Tests.MAXS.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class GeneratorTest {
	@TempDir
	File dir;

	@Test
	void writesInputsTheSolverAccepts() throws IOException {
		// Tests.testsDirectory is shared static state, so it must be set before generateTests
		// writes any files.
		Tests.testsDirectory = dir;
		Tests.generateTests();

		assertEquals(101, dir.list().length);
		assertEquals(List.of("4", "00?", "0?00", "?1", "1?0"), Files.readAllLines(new File(dir, "001").toPath()));
		for (int i = 1; i <= 101; i++) {
			// File names are zero-padded to three digits, so 7 becomes "007".
			String name = String.format("%03d", i);
			List<String> lines = Files.readAllLines(new File(dir, name).toPath());
			assertTrue(lines.size() > 1, name);
			assertEquals(lines.size() - 1, Integer.parseInt(lines.get(0)), name);
			int total = 0;
			for (String s : lines.subList(1, lines.size())) {
				assertTrue(!s.isEmpty() && s.matches("[01]*\\??[01]*"), name + ": " + s);
				total += s.length();
			}
			assertTrue(total <= Tests.MAXS, name);
		}
		// Filler strings count toward the total when the questions nearly fill it.
		int total = 0;
		for (String s : Tests.special2(20, 5000, 24_999).w)
			total += s.length();
		assertTrue(total <= Tests.MAXS, "special2 total " + total);
	}
}
