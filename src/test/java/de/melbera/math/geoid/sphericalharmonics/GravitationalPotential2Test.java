/*
 * Checks GravitationalPotential2 against a closed form for a C20-only model, with and without
 * Earth rotation, and checks its gradient on a degree-12 EGM96 model against central differences.
 */
package de.melbera.math.geoid.sphericalharmonics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.melbera.geoid.egm96.Egm96Coeffs;

import java.io.IOException;

import org.junit.jupiter.api.Test;

public class GravitationalPotential2Test {

	static final double C20 = -0.484165371736E-03;

	/** A set holding only (l=2, m=0, C20). */
	public static Ylm_coefficients c20() {
		Ylm_coefficients c = new Ylm_coefficients(1);
		c.l[0] = 2;
		c.c[0] = C20;
		return c;
	}

	@Test
	void c20PotentialMatchesClosedForm() {
		GravitationalPotential2 pot = new GravitationalPotential2(c20());
		double a = GravitationalPotential2.V_a, w = GravitationalPotential2.omega;
		// The rotation flag is set before each group of evaluations, since eval reads it.
		for (boolean rot : new boolean[] {true, false}) {
			pot.useEarthRotation = rot;
			// One point lies on the equator at radius 6378137 and the other is off-axis with r =
			// sqrt(9e12+16e12+20.25e12).
			for (double[] p : new double[][] {{6378137, 0, 0}, {3e6, 4e6, 4.5e6}}) {
				double r = Math.sqrt(p[0]*p[0] + p[1]*p[1] + p[2]*p[2]), z = p[2]/r;
				// Degree-2 term: sqrt(5)·P2(z) with P2 = (3z²−1)/2 and z = cos of colatitude,
				// scaled by (a/r)².
				double v = GravitationalPotential2.GM/r*(1 + a*a/(r*r)*C20*Math.sqrt(5)*(3*z*z - 1)/2);
				// The centrifugal potential ω²(x²+y²)/2 is added only when rotation is on.
				if (rot) v += w*w*(p[0]*p[0] + p[1]*p[1])/2;
				assertEquals(v, pot.eval(p), 1e-6);
			}
		}
	}

	@Test
	void gradientMatchesCentralDifferences() throws IOException {
		GravitationalPotential2 pot = new GravitationalPotential2(new Egm96Coeffs().truncate(12));
		double[] p = {3e6, 4e6, 4.5e6};
		// The gradient is read straight after eval at p, before the shifted evaluations run.
		pot.eval(p);
		double[] grad = pot.getGradient();
		for (int i=0;i < 3;i++) {
			double[] up = p.clone(), down = p.clone();
			up[i] += 1;
			down[i] -= 1;
			// Central difference with 1 m steps on each side: (V(p+eᵢ) − V(p−eᵢ))/2.
			assertEquals((pot.eval(up) - pot.eval(down))/2, grad[i], 1e-6);
		}
	}
}
