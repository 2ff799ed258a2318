/*
 * Checks Legendre tables at z = 0.3: the plain recursion against closed forms, Qlm against the Yml
 * table, its derivative against finite differences, and Ylm2 through the Ylm_interface.
 */
package de.melbera.math.geoid.sphericalharmonics.legendre;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.melbera.math.geoid.sphericalharmonics.Ylm_interface;

import org.junit.jupiter.api.Test;

class LegendreTablesTest {

	@Test
	void unnormalizedValues() {
		LegendreRecuriveEvaluation le = new LegendreRecuriveEvaluation(4);
		double z = 0.3;
		le.eval(z);
		double[][] v = le.getValues();
		assertEquals((3*z*z - 1)/2, v[2][0], 1e-12);
		assertEquals((35*z*z*z*z - 30*z*z + 3)/8, v[4][0], 1e-12);
		// The expected values carry no (1−z²)^(m/2) factor and no sign change, so P31 is
		// 1.5(5z²−1) and P22 is the constant 3.
		assertEquals(1.5*(5*z*z - 1), v[3][1], 1e-12);
		assertEquals(3, v[2][2], 1e-12);
	}

	@Test
	void qlmMatchesYmlTableAndDerivatives() {
		int maxL = 40;
		double z = 0.3, d = 1e-6;
		// Separate instances evaluated at z ± 1e-6 give a central-difference check of
		// getDerivationValues.
		Qlm_recursive q = new Qlm_recursive(maxL), up = new Qlm_recursive(maxL), down = new Qlm_recursive(maxL);
		YmlRecuriveEvaluation y = new YmlRecuriveEvaluation(maxL);
		q.eval(z);
		up.eval(z + d);
		down.eval(z - d);
		y.eval(z);
		for (int l=0;l <= maxL;l++) {
			for (int m=0;m <= l;m++) {
				double yv = y.getValues()[l][m], qd = q.getDerivationValues()[l][m];
				// Tolerances grow with the magnitude, so large high-degree entries are compared
				// relatively.
				assertEquals(yv, q.getValues()[l][m], 1e-12*(1 + Math.abs(yv)));
				assertEquals((up.getValues()[l][m] - down.getValues()[l][m])/(2*d), qd, 1e-6*(1 + Math.abs(qd)));
			}
		}
	}

	@Test
	void ylm2ThroughInterface() {
		Ylm_interface ylm = new Ylm2(3);
		double[] rv = new double[2];
		ylm.eval(3, 2, new double[] {0.3, 0.4, 1.2}, rv);
		YmlRecuriveEvaluation y = new YmlRecuriveEvaluation(3);
		y.eval(1.2/1.3);
		// The table value lacks the sin^m factor; (x+iy)^m supplies it along with the e^{imφ}
		// phase and r^m, since |−0.07+0.24i| = 0.25 = 1.3²·(0.5/1.3)².
		double p = y.getValues()[3][2];
		// (0.3 + 0.4i)^2 = -0.07 + 0.24i
		assertEquals(-0.07*p, rv[0], 1e-12);
		assertEquals(0.24*p, rv[1], 1e-12);
	}
}
