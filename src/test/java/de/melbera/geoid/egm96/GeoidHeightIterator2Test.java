/*
 * Uses a potential with only the C20 term, takes the potential at a point 100 m along the
 * ellipsoid normal as the target, and expects the height iterator to recover 100 m both through
 * evaluate and through initLonLat followed by repeated iterate0 steps.
 */
package de.melbera.geoid.egm96;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.melbera.math.geoid.sphericalharmonics.GravitationalPotential2;
import de.melbera.math.geoid.sphericalharmonics.GravitationalPotential2Test;
import de.melbera.math.geoid.sphericalharmonics.ReferenceEllipsoid;

import org.junit.jupiter.api.Test;

class GeoidHeightIterator2Test {

	@Test
	void findsHeightOfPotentialOnC20Model() {
		GravitationalPotential2 pot = new GravitationalPotential2(GravitationalPotential2Test.c20());
		double[] xyz = new double[3], normal = new double[3];
		// posAndNormalFor takes radians, while evaluate and initLonLat take the same position in
		// degrees.
		new ReferenceEllipsoid(GeoidHeightIterator2.g_a, GeoidHeightIterator2.g_b).posAndNormalFor(30*Math.PI/180.0, 40*Math.PI/180.0, xyz, normal);
		for (int i=0;i < 3;i++) xyz[i] += 100*normal[i];
		GeoidHeightIterator2 iter = new GeoidHeightIterator2(pot, pot.eval(xyz));
		assertEquals(100, iter.evaluate(30, 40), 1e-6);
		iter.initLonLat(30, 40);
		// Ten steps are taken with no convergence check, so the test relies on them being enough
		// to reach 1e-6.
		for (int i=0;i < 10;i++) iter.iterate0();
		assertEquals(100, iter.getH(), 1e-6);
	}
}
