/*
 * Checks that the bundled EGM96 file loads completely, and that line parsing takes the first four
 * tokens of each line as l, m, C and S and throws on a blank line.
 */
package de.melbera.geoid.egm96;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.util.Arrays;
import java.util.NoSuchElementException;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class Egm96CoeffsTest {

	@Test
	void readsWholeEgm96File() throws IOException {
		Egm96Coeffs c = new Egm96Coeffs();
		// Degrees 2 through 360, each with m from 0 to l, give 361·362/2 − 3 = 65338 entries.
		assertEquals(65338, c.n);
		assertEquals(2, c.l[0]);
		assertEquals(0, c.m[0]);
		assertEquals(-0.484165371736E-03, c.c[0]);
	}

	@Test
	void parsesFirstFourTokensAndRejectsBlankLine() throws IOException {
		YlmCoeffs c = new YlmCoeffs() {
			protected Vector<String> readLines() {
				// The first line carries six tokens; only the first four are stored, and leading
				// spaces are skipped.
				return new Vector<String>(Arrays.asList("  2   1 -0.5E-03  0.25E-08  0.3E-10 0.0", "3 3 1.5 -2.0"));
			}
		};
		// The count n equals the number of lines returned by readLines.
		assertEquals(2, c.n);
		assertEquals(2, c.l[0]);
		assertEquals(1, c.m[0]);
		assertEquals(-0.5E-03, c.c[0]);
		assertEquals(0.25E-08, c.s[0]);
		assertEquals(3, c.l[1]);
		assertEquals(-2.0, c.s[1]);
		// A blank line has no tokens, so reading l from it fails during construction.
		assertThrows(NoSuchElementException.class, () -> new YlmCoeffs() {
			protected Vector<String> readLines() {
				return new Vector<String>(Arrays.asList(""));
			}
		});
	}
}
