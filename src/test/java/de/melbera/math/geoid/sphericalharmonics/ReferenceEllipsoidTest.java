/*
 * Checks ellipsoid positions and normals at the equator and the north pole.
 */
package de.melbera.math.geoid.sphericalharmonics;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class ReferenceEllipsoidTest {

	@Test
	void equatorAndPole() {
		ReferenceEllipsoid e = new ReferenceEllipsoid(6378137, 6356752.314245);
		double[] xyz = new double[3], normal = new double[3];
		e.posAndNormalFor(0, 0, xyz, normal);
		assertArrayEquals(new double[] {6378137, 0, 0}, xyz, 1e-6);
		assertArrayEquals(new double[] {1, 0, 0}, normal, 1e-12);
		// A null normal array is accepted when only the position is needed; at latitude π/2 the
		// position is the semi-minor axis on z.
		e.posAndNormalFor(0, Math.PI/2, xyz, null);
		assertArrayEquals(new double[] {0, 0, 6356752.314245}, xyz, 1e-6);
	}
}
