/*
 * Builds degrees 2 to 5 with c equal to each entry's index, so a truncated set's c values show
 * exactly which entries were kept.
 */
package de.melbera.math.geoid.sphericalharmonics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Ylm_coefficientsTest {

	@Test
	void truncateKeepsExactlyTheDegreesAsked() {
		// degrees 2 to 5, 18 entries; c holds the entry's index
		Ylm_coefficients c = new Ylm_coefficients(18);
		for (int l=2, i=0;l <= 5;l++) {
			for (int m=0;m <= l;m++, i++) {
				c.l[i] = l;
				c.m[i] = m;
				c.c[i] = i;
			}
		}
		// Degrees 3 and 4 hold 4 + 5 = 9 entries, starting after the 3 entries of degree 2, so c
		// runs from 3 to 11.
		Ylm_coefficients t = c.truncate(3, 4);
		assertEquals(9, t.n);
		for (int i=0;i < 9;i++) assertEquals(i + 3, t.c[i]);
		assertEquals(0.0, t.l0_coeff);
		assertEquals(18, c.truncate(2, 5).n);
		// The one-argument form keeps degrees 2 to 4, giving 3 + 4 + 5 = 12 entries from index 0,
		// and sets l0_coeff to 1.0, whereas truncate(3, 4) leaves it at 0.0.
		t = c.truncate(4);
		assertEquals(12, t.n);
		for (int i=0;i < 12;i++) assertEquals(i, t.c[i]);
		assertEquals(1.0, t.l0_coeff);
	}
}
