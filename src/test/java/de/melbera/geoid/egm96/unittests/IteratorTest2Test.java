/*
 * Redirects System.out into a buffer, runs IteratorTest2.main and parses its last printed line for
 * the converged height and gravity.
 */
package de.melbera.geoid.egm96.unittests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class IteratorTest2Test {

	@Test
	void mainPrintsStepsAndConvergedHeight() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		try {
			IteratorTest2.main(new String[0]);
		} finally {
			// Restores the original stream even if main throws, so later output is not swallowed.
			System.setOut(out);
		}
		String[] lines = buf.toString().trim().split("\\R");
		assertTrue(lines.length > 2);
		// last line: n err h H, g G
		String[] last = lines[lines.length-1].split("[ ,]+");
		assertEquals(49.55, Double.parseDouble(last[3]), 0.5);
		assertEquals(9.808, Double.parseDouble(last[5]), 1e-3);
	}
}
